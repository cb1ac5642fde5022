/*
 * A FrameLayout whose only child is the ScrubberText added in init. The two setters just store the
 * indicator and list they are given.
 */
package com.welrovan.select.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The letter bar beside the app picker's list: [scrubberText] shows the section letters, the indicator and the
 * list are handed in. The pager layout keeps it hidden.
 */
class BaseRecyclerViewScrubber(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val scrubberText = ScrubberText(context)
    private var indicator: TextView? = null
    private var list: RecyclerView? = null

    init {
        addView(scrubberText)
    }

    fun setScrubberIndicator(indicator: TextView) {
        this.indicator = indicator
    }

    fun setRecyclerView(list: RecyclerView) {
        this.list = list
    }

    class ScrubberText(context: Context) : TextView(context) {
        init {
            // Puts each character on its own line, so the text has 27 rows: "#" and then A to Z.
            text = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toList().joinToString("\n")
        }

        /**
         * Gives every letter the same colour, because it sets the colour of the whole text.
         */
        fun setLetterColor(color: Int) = setTextColor(color)
    }
}
