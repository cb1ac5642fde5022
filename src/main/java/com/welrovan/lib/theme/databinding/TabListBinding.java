/*
 * Inflates tab_list and looks up its recycler_view once. The binding keeps only that view, and
 * attach decides whether the inflated root is added to parent.
 */
package com.welrovan.lib.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;

/** Views of layout tab_list. */
public final class TabListBinding {
    public final RecyclerView recyclerView;

    private TabListBinding(View root) {
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static TabListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new TabListBinding(inflater.inflate(R.layout.tab_list, parent, attach));
    }
}
