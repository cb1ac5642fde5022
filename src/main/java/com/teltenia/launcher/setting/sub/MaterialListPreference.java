/*
 * Shows a list preference's choices in a DialogBuilder dialog instead of the platform dialog.
 * showDialog checks the entry arrays, builds a ListView over a ChoiceAdapter seeded with the
 * current value's index, copies the dialog title and message into the builder, adds a cancel
 * button and shows it. The builder is kept in the public dialog field with this preference as its
 * owner.
 */
package com.teltenia.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import buttonclick.ButtonClickListener;
import com.teltenia.launcher.cool.R;
import listclick.ItemClickListener;
import materialdialog.DialogBuilder;

public class MaterialListPreference extends ListPreference {

    public final Context context;

    public DialogBuilder dialog;

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void showDialog(Bundle state) {
        // findIndexOfValue searches entryValues, so both arrays must exist before any dialog is
        // built.
        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }

        // A new builder is made on every call, replacing any earlier one held in the dialog field.
        dialog = new DialogBuilder(context);

        // findIndexOfValue gives -1 when the value is null or not among entryValues, so the
        // adapter can receive -1.
        int preselect = findIndexOfValue(getValue());
        ChoiceAdapter adapter = new ChoiceAdapter(this, preselect);
        ListView lv = new ListView(getContext());
        lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lv.setAdapter(adapter);
        lv.setDividerHeight(0);
        lv.setOnItemClickListener(new ItemClickListener(this, 4));

        dialog.owner = this;
        dialog.title = getDialogTitle();
        // headerViews may be null; when it is present, first shows the title and second the
        // message.
        if (dialog.headerViews != null) {
            ((TextView) dialog.headerViews.first).setText(dialog.title);
        }
        dialog.message = getDialogMessage();
        if (dialog.headerViews != null) {
            ((TextView) dialog.headerViews.second).setText(dialog.message);
        }
        dialog.setCustomView(lv);
        dialog.setNegativeButton(R.string.cancel, new ButtonClickListener(this, 5));
        dialog.show();
    }
}
