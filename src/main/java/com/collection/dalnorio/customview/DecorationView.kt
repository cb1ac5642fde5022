/*
 * Shows a five-column grid of decoration previews and lets the user pick one. The choice is saved
 * to a private SharedPreferences file and announced by a broadcast that only this app's package
 * receives. At construction the stored index is read, and the adapter uses it to highlight the
 * matching cell. A click writes the index and a resource id, sends the broadcast and redraws every
 * cell. Both companion lists are read by the same position.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.DecorationViewBinding
import com.teltenia.launcher.cool.R

class DecorationView(context: Context, attrs: AttributeSet?): SectionView(context, attrs) {
    private var binding : DecorationViewBinding
    private var editor:SharedPreferences.Editor
    private var preferences: SharedPreferences

    /**
     * Index of the highlighted cell. It stays -1 until init reads the stored value, which is 0
     * when nothing has been saved yet.
     */
    private var selectedDecoration = -1

    init {
        binding = DecorationViewBinding.inflate(LayoutInflater.from(context),this,true)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.adapter = ItemAdapter()
        preferences = context.getSharedPreferences("DecorationView", Context.MODE_PRIVATE)
        // One editor is kept for the view's whole life and reused for the writes of every click.
        editor = preferences.edit()
        selectedDecoration = preferences.getInt("decoration", 0)
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        fun bindItem(holder: ItemViewHolder, position: Int) = with(holder) {
            icon.setImageResource(decorationImages[position])
            // Only the cell whose position equals selectedDecoration gets the primary background
            // and all others get grey, so rebinding is enough to move the highlight.
            if (selectedDecoration == position) background.setBackgroundResource(R.drawable.bg_string_primary)
            else background.setBackgroundResource(R.drawable.bg_string_grey)
            // The filter is cleared in the else branch because holders are recycled; without it a
            // reused holder would keep the black tint from position 0.
            if (position == 0) icon.setColorFilter(Color.BLACK)
            else icon.colorFilter = null

            itemView.setOnClickListener {
                selectedDecoration = position
                val intent = Intent("DecorationValue")
                editor.putInt("decoration", position).commit()
                // The extras match the stored values. For example, tapping position 3 stores and
                // sends decoration=3 and decorationId=R.array.decoration_3.
                intent.putExtra("decoration", position)
                // The first entry stores id 0 instead of its list value
                if (position == 0) {
                    editor.putInt("decorationId", 0).commit()
                    intent.putExtra("decorationId", 0)
                } else {
                    editor.putInt("decorationId", decorationIds[position]).commit()
                    intent.putExtra("decorationId",decorationIds[position])
                }
                // Setting the package limits delivery of the broadcast to receivers inside this
                // app.
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
                // The previously highlighted position is not kept, so every cell is rebound to
                // clear the old highlight and draw the new one.
                notifyDataSetChanged()
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_decoration, parent, false)
            )
        }

        /**
         * The count comes from decorationIds, while bindItem reads decorationImages at the same
         * position, so that list must be at least as long.
         */
        override fun getItemCount(): Int = decorationIds.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            return bindItem(holder, position)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val background: View = view.findViewById(R.id.background)
    }

    companion object {

        /**
         * Array resource ids, one per grid cell. Entry 0 is never stored or sent, because the
         * click handler uses 0 for the first position instead.
         */
        val decorationIds = arrayListOf(
            R.array.decoration_0,
            R.array.decoration_1,
            R.array.decoration_2,
            R.array.decoration_3,
            R.array.decoration_4,
            R.array.decoration_5,
            R.array.decoration_6,
            R.array.decoration_7,
            R.array.decoration_8,
            R.array.decoration_9,
            R.array.decoration_10,
            R.array.decoration_11,
            R.array.decoration_12)

        val decorationImages = arrayListOf(
            R.drawable.decoration_preview_0,
            R.drawable.decoration_preview_1,
            R.drawable.decoration_preview_2,
            R.drawable.decoration_preview_3,
            R.drawable.decoration_preview_4,
            R.drawable.decoration_preview_5,
            R.drawable.decoration_preview_6,
            R.drawable.decoration_preview_7,
            R.drawable.decoration_preview_8,
            R.drawable.decoration_preview_9,
            R.drawable.decoration_preview_10,
            R.drawable.decoration_preview_11,
            R.drawable.decoration_preview_12)
    }
}
