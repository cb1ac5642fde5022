/*
 * Inflates theme_installed_view and looks up its recycler_view once. With attach true, inflate
 * returns parent, so the lookup then searches the whole parent.
 */
package com.welrovan.lib.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;

/** Views of layout theme_installed_view. */
public final class ThemeInstalledViewBinding {
    public final RecyclerView recyclerView;

    private ThemeInstalledViewBinding(View root) {
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ThemeInstalledViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ThemeInstalledViewBinding(inflater.inflate(R.layout.theme_installed_view, parent, attach));
    }
}
