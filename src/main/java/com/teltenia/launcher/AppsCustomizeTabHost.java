/*
 * Wires up the drawer's TabHost once it is inflated: a single apps tab whose content is the grid
 * pane, with key listeners on the tab indicators and the market button. The public view fields are
 * found by id in onFinishInflate, so they are null until inflation has finished.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.teltenia.launcher.cool.R;

import unnamed.AppsTab;
import unnamed.FocusKeyListener;

/** The all-apps drawer: a tab row with the market button above the apps pane. */
public class AppsCustomizeTabHost extends TabHost {
    public ViewGroup tabs;
    public AppsCustomizePagedView appsCustomizePane;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setup must run before addTab, or TabHost has no tab widget or content frame to use.
        setup();
        tabs = findViewById(android.R.id.tabs);
        appsCustomizePane = findViewById(R.id.apps_customize_pane_content);
        setupTabs(tabs, appsCustomizePane);
        contentView = findViewById(android.R.id.tabcontent);
        findViewById(R.id.market_button).setOnKeyListener(new FocusKeyListener(0));
    }

    public void setupTabs(ViewGroup tabs, AppsCustomizePagedView pane) {
        addTab(newTabSpec("APPS").setIndicator(getContext().getString(R.string.all_apps_tab)).setContent(pane.getId()));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnKeyListener(new FocusKeyListener(0));
        }
    }

    // The drawer as the App Library that LibraryController slides in.
    public static boolean isAnimatingOpen;
    public View contentView;
    public View backgroundView;
    public View divider;

    public void setCurrentTab(AppsTab tab) {
        // Maps the enum to a tab index by ordinal, so the enum's order must match the order tabs
        // were added; only index 0 is added here.
        setCurrentTab(tab.ordinal());
    }

    public View getContent() {
        return contentView;
    }

    public void setRevealDrawableColor(int color) {
        setBackgroundColor(color);
    }

    public void setRevealBgAlpha(float alpha) {
        // Turns alpha 0..1 into 0..255, e.g. 0.5 gives 128. A background must exist, as set by
        // setRevealDrawableColor.
        getBackground().setAlpha(Math.round(alpha * 255));
    }
}
