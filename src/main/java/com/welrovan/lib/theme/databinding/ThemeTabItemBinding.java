/*
 * Inflates theme_tab_item with no parent and casts the root to ThemeTabItem; a layout with a
 * different root view type fails here with ClassCastException.
 */
package com.welrovan.lib.theme.databinding;

import android.view.LayoutInflater;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.view.ThemeTabItem;

/** Views of layout theme_tab_item, whose root is the tab. */
public final class ThemeTabItemBinding {
    private final ThemeTabItem root;

    private ThemeTabItemBinding(ThemeTabItem root) {
        this.root = root;
    }

    public ThemeTabItem getRoot() {
        return root;
    }

    public static ThemeTabItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are dropped, and the
        // caller receives a detached view to add itself.
        return new ThemeTabItemBinding((ThemeTabItem) inflater.inflate(R.layout.theme_tab_item, null, false));
    }
}
