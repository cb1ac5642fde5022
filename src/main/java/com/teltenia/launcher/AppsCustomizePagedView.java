package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.ArrayList;

import unnamed.AppItemInfo;

/** The drawer's grid of all apps, in the order given (by name). */
public class AppsCustomizePagedView extends GridLayout {

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(new DeviceProfile(context).numColumns);
    }

    public void setApps(ArrayList<AppItemInfo> apps) {
        removeAllViews();
        for (AppItemInfo app : apps) {
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.applyFromApplicationInfo(app);
            icon.setOnClickListener((Launcher) getContext());
            addView(icon, new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)));
            icon.getLayoutParams().width = 0;
        }
    }
}
