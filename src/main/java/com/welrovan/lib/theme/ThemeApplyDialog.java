/*
 * Wraps an AlertDialog and keeps the last one shown in a static field, so dismissShowing can close
 * it from anywhere. Set the message through getBuilder, then call show, then dismiss.
 */
package com.welrovan.lib.theme;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The "applying theme" message shown while a theme is applied. */
public class ThemeApplyDialog {
    private static ThemeApplyDialog showing;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public ThemeApplyDialog(Context context) {
        // Not cancelable, so Back and outside taps leave it open; only dismiss closes it.
        this.builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    public void show() {
        dialog = builder.show();
        showing = this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the tracked dialog clears the field, so dismissing an older one keeps a newer one
        // reachable.
        if (showing == this) {
            showing = null;
        }
    }

    /** Closes the dialog that is showing, if any (when the applying ends outside its view). */
    public static void dismissShowing() {
        if (showing != null) {
            showing.dismiss();
        }
    }
}
