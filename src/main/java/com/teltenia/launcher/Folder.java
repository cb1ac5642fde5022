package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;

import unnamed.FocusKeyListener;
import unnamed.FolderInfo;

/** An open folder: its shortcuts in a scrolling grid, its name in the footer. */
public class Folder extends FrameLayout {
    public View footerView;
    public FolderInfo info;
    private CellLayout content;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(R.id.folder_content);
        footerView = findViewById(R.id.folder_name);
    }

    /** Two columns up to 4 items, three up to 9, else four. */
    public void bind(Launcher launcher, FolderInfo info) {
        this.info = info;
        ((TextView) footerView).setText(info.title);
        int count = info.contents.size();
        int columns = count < 5 ? 2 : count < 10 ? 3 : 4;
        content.setGridSize(columns, Math.max(1, (count + columns - 1) / columns));
        for (int i = 0; i < count; i++) {
            View icon = launcher.createShortcut(info.contents.get(i));
            content.addViewToCellLayout(icon, -1, View.generateViewId(),
                    new CellLayout.LayoutParams(i % columns, i / columns, 1, 1), true);
            icon.setOnKeyListener(new FocusKeyListener(1));
        }
    }
}
