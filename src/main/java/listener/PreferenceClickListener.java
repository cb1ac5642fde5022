/*
 * Handles only kind 0. It shows a dialog titled with the clicked preference's title, and its OK
 * button just dismisses it.
 */
package listener;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;

import com.teltenia.launcher.cool.R;

/** Click handler of the settings entries, by kind; kind 0 tells how to add a desktop page. */
public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final Context context;
    private final int kind;

    public PreferenceClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (kind == 0) {
            new AlertDialog.Builder(context).setTitle(preference.getTitle())
                    .setMessage(R.string.how_to_add_desktop_message)
                    .setPositiveButton(android.R.string.ok, null).show();
            // Returning true marks the click as handled. Every other kind returns false, so the
            // preference's default click handling still runs.
            return true;
        }
        return false;
    }
}
