/*
 * A list adapter whose rows are plain TextViews, each with the icon to the left of the label.
 * icons and labels are parallel lists read at the same position. The count comes from labels, so
 * icons must have at least as many entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows of app icon and label. */
public final class AppPickerAdapter extends BaseAdapter {
    private final int kind;
    private final Context context;
    private final ArrayList<Drawable> icons;
    private final ArrayList<String> labels;

    public AppPickerAdapter(int kind, Context context, ArrayList<Drawable> icons, ArrayList<String> labels) {
        this.kind = kind;
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a new one is built.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp in pixels. At density 2.0 this gives 24 px of padding and a 72 px square icon.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(pad);
        Drawable icon = icons.get(position);
        // setCompoundDrawables draws at the bounds already set, so the bounds must come first. The
        // same drawable is re-bounded each time its row is bound.
        icon.setBounds(0, 0, 3 * pad, 3 * pad);
        row.setCompoundDrawables(icon, null, null, null);
        row.setText(labels.get(position));
        return row;
    }
}
