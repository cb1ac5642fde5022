/*
 * A class with no instances that opens SelectAppsActivity for a result, passing a title and the
 * already checked apps as parcelable items. The answer comes back to the Launcher's
 * onActivityResult with the given request code.
 */
package com.teltenia.launcher;

import android.content.ComponentName;
import android.content.Intent;

import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

import unnamed.AppSelectItem;

/** Choosing apps from the launcher: the app picker, opened with a title and the given apps checked. */
public final class ChoseAppsActivity {
    private ChoseAppsActivity() {
    }

    public static void start(Launcher launcher, ArrayList<ComponentName> checked, String title, int requestCode) {
        ArrayList<AppSelectItem> selected = new ArrayList<>();
        for (int i = 0; i < checked.size(); i++) {
            ComponentName cn = checked.get(i);
            // Only the package name is passed, not the activity class; the index i keeps the
            // checked order.
            selected.add(new AppSelectItem(cn.getPackageName(), 0,
                    String.valueOf(launcher.iconCache.getTitle(cn, null)), null, true, i));
        }
        launcher.startActivityForResult(new Intent(launcher, SelectAppsActivity.class)
                .putExtra("extra_title", title)
                .putParcelableArrayListExtra("extra_selected", selected), requestCode);
    }
}
