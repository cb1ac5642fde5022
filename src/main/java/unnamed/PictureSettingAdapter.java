/*
 * Binds SettingItems to picture_setting_item rows and highlights those isSelected reports.
 * Selection lives in selectedTag for mode 0 or in selectedIds for mode 1. select updates it before
 * the listener hears of the tap, so the listener reads the new state.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;

import java.util.ArrayList;

/**
 * A grid of SettingItems. Mode 0 keeps one selected tag; mode 1 keeps several, as Integers in selectedIds (at
 * least one stays selected). A tap selects and then tells the listener.
 */
public class PictureSettingAdapter extends RecyclerView.Adapter<PictureSettingAdapter.Holder> {
    /** Told of each tapped item. */
    public interface Listener {
        void onItemClick(PictureSettingAdapter adapter, SettingItem item);
    }

    public final int mode;
    public String selectedTag;
    public ArrayList items;
    public ArrayList selectedIds = new ArrayList();
    public Listener listener;

    public PictureSettingAdapter(String selectedTag, ArrayList items) {
        this.mode = 0;
        this.selectedTag = selectedTag;
        this.items = items;
    }

    /**
     * Leaves items and selectedTag null; items must be assigned before rows can show, and
     * getItemCount reports 0 until then.
     */
    public PictureSettingAdapter(int mode) {
        this.mode = mode;
    }

    public boolean isSelected(SettingItem item) {
        // In mode 1 every tag must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        return mode == 0 ? TextUtils.equals(selectedTag, item.tag) : selectedIds.contains(Integer.valueOf(item.tag));
    }

    public void select(SettingItem item) {
        if (mode == 0) {
            selectedTag = item.tag;
        } else {
            Integer id = Integer.valueOf(item.tag);
            // id is an Integer, so this is remove(Object) by value, not removal by index. Tapping
            // an unselected tag adds it, so [3] with 5 becomes [3, 5].
            if (!selectedIds.remove(id)) {
                selectedIds.add(id);
            } else if (selectedIds.isEmpty()) {
                selectedIds.add(id);
            }
        }
        // Rebinds every row, so both the old and the new highlights update.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettingItem item = (SettingItem) items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        // Selected rows get the highlight color; the rest are transparent.
        holder.itemView.setBackgroundColor(isSelected(item) ? 0x5533B5E5 : Color.TRANSPARENT);
        // The listener is set on every bind and captures this row's item, so a recycled row
        // reports its current item.
        holder.itemView.setOnClickListener(v -> {
            select(item);
            if (listener != null) {
                listener.onItemClick(this, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.setting_icon);
            title = view.findViewById(R.id.setting_title);
        }
    }
}
