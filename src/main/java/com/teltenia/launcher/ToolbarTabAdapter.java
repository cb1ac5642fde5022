/*
 * Binds raw list entries into recycled rows, and each entry must be an AppItemInfo. The hosting
 * activity must be a NotificationToolbarMoreActivity, since both the click handler and the slot
 * lookup are cast to it.
 */
package com.teltenia.launcher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;
import com.teltenia.notificationtoolbar.NotificationToolbarMoreActivity;

import java.util.ArrayList;

import unnamed.AppItemInfo;

/**
 * The rows of one toolbar slot's list: every tool and app. A tapped row goes to the activity's
 * ItemClick; the row assigned to the list's slot is marked.
 */
public class ToolbarTabAdapter extends BaseAdapter {
    private final ArrayList items;
    private final Activity activity;

    public ToolbarTabAdapter(ArrayList items, int type, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Everything below rewrites its content, tag, activated
        // state and listener, so nothing carries over from its last position.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.notification_toolbar_more_item, parent, false);
        AppItemInfo item = (AppItemInfo) items.get(position);
        ((ImageView) row.findViewById(R.id.tab_icon)).setImageBitmap(item.iconBitmap);
        ((TextView) row.findViewById(R.id.tab_text)).setText(item.title);
        // The tag is how ItemClick learns which item the tapped row holds.
        row.setTag(item);
        // A tool is keyed by its toolTag and an app by its short component name, which must then
        // be non-null. The parent list's tag selects the slot in tabAssignments.
        String key = item.toolTag != null ? item.toolTag : item.componentName.flattenToShortString();
        Object assigned = ((NotificationToolbarMoreActivity) activity).tabAssignments.get(parent.getTag());
        row.setActivated(key.equals(assigned));
        row.setOnClickListener(v -> ((NotificationToolbarMoreActivity) activity).ItemClick(v));
        return row;
    }
}
