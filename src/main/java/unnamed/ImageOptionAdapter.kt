/*
 * Backs a RecyclerView of style options shown by a StylePickerView. Each row pairs a label with an
 * icon resource at the same position. A row is marked when its label equals the host's selected
 * style, and its preview carries a click listener holding that label.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class ImageOptionAdapter(
    val host: StylePickerView,
    val labels: Array<String>,
    val iconResIds: IntArray
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(host.context))
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as OptionViewHolder
        // Sizes each container to 150 by 100 dp using the system density. At density 2.0 that is
        // 300 by 200 pixels.
        val params = FrameLayout.LayoutParams(
            (150f * Resources.getSystem().displayMetrics.density).toInt(),
            (100f * Resources.getSystem().displayMetrics.density).toInt()
        )

        optionHolder.binding.container.layoutParams = params

        val label = labels[position]
        // Recomputed on every bind, so a recycled holder never keeps a stale mark from another
        // label.
        optionHolder.binding.selectedMark.visibility =
            if (label == host.selectedStyle) View.VISIBLE else View.GONE
        optionHolder.binding.preview.setImageResource(iconResIds[position])
        optionHolder.binding.preview.setOnClickListener(
            OptionClickListener(
                host,
                2, label, this
            )
        )
    }


    /**
     * Always reports five rows, so labels and iconResIds must each hold at least five entries or
     * binding throws.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
