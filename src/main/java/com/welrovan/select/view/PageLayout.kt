/*
 * Lays out every visible child in one shared cell of mCellWidth by mCellHeight pixels, so the
 * children overlap rather than tile. onMeasure must run first: it sizes each child to the cell
 * less its margins and stores the child's offset in its LayoutParams. onLayout then reads those
 * offsets to place the child. The layout-params overrides give every child this class's
 * LayoutParams, so both casts hold.
 */
package com.welrovan.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import unnamed.ErrorLog

class PageLayout : ViewGroup {
    /**
     * Cell size in pixels, 200 by 250 unless changed from outside; it is read on every measure.
     */
    var mCellWidth: Int
    var mCellHeight: Int

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        this.mCellWidth = 200
        this.mCellHeight = 250
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        // Children start half the inner width in from the left, plus the padding and margin held
        // in cellLeft, while the top uses only cellTop; with a width of 300, no padding and no
        // margin, a child starts at x 150.
        val vLeft = (measuredWidth - horizontalPadding) / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // Children carry PageLayout.LayoutParams, which the generateLayoutParams
                // overrides below give them.
                val lp = child.layoutParams as LayoutParams
                val childLeft = vLeft + lp.cellLeft
                val childTop = lp.cellTop
                val childRight = childLeft + lp.width
                val childBottom = childTop + lp.height
                child.layout(childLeft, childTop, childRight, childBottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        // An UNSPECIFIED dimension is logged, and then measured like a wrap-content one.
        if (widthSpecMode == View.MeasureSpec.UNSPECIFIED || heightSpecMode == View.MeasureSpec.UNSPECIFIED) {
            ErrorLog.e("SimpleCellLayout cannot have UNSPECIFIED dimensions")
        }
        val numWidthPadding = paddingLeft + paddingRight
        val numHeightPadding = paddingTop + paddingBottom
        // A wrap-content (AT_MOST) or UNSPECIFIED side takes the padding plus the one cell
        // that the children share, at most the size given; an EXACTLY side keeps its size.
        val widthSpecSize = View.resolveSize(numWidthPadding + mCellWidth, widthMeasureSpec)
        val heightSpecSize = View.resolveSize(numHeightPadding + mCellHeight, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            // Each measure overwrites the child's width and height, so sizes set in XML are
            // replaced; with 10 px margins on every side, a child gets 180 by 230.
            lp.width = mCellWidth - lp.leftMargin - lp.rightMargin
            lp.height = mCellHeight - lp.topMargin - lp.bottomMargin
            lp.cellLeft = lp.leftMargin + paddingLeft
            lp.cellTop = lp.topMargin + paddingTop
            val childWidthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
            val childHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }
        this.setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * addView converts params that fail this check through generateLayoutParams(p), which copies
     * the width and height; from a plain ViewGroup.LayoutParams, the margins start at 0.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    class LayoutParams : ViewGroup.MarginLayoutParams {
        /**
         * Offsets inside the cell, written by onMeasure and read by onLayout; both are 0 until the
         * first measure.
         */
        @JvmField
        var cellLeft: Int = 0
        @JvmField
        var cellTop: Int = 0

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        /**
         * Returns the same fixed text whatever the cell offsets are.
         */
        override fun toString(): String {
            return "(0, 0)"
        }
    }
}
