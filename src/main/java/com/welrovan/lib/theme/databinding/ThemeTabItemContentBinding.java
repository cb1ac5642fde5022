/*
 * Inflates theme_tab_item_content and holds its label and underline views, each found by id once,
 * at inflation.
 */
package com.welrovan.lib.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;

/** Views of layout theme_tab_item_content. */
public final class ThemeTabItemContentBinding {
    public final TextView tabText;
    /**
     * findViewById returns null when the layout lacks the id, and the field then stays null for
     * the binding's lifetime.
     */
    public final ImageView tabLine;

    private ThemeTabItemContentBinding(View root) {
        this.tabText = root.findViewById(R.id.tab_text);
        this.tabLine = root.findViewById(R.id.tab_line);
    }

    public static ThemeTabItemContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ThemeTabItemContentBinding(inflater.inflate(R.layout.theme_tab_item_content, parent, attach));
    }
}
