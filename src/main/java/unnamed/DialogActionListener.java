/*
 * One listener class serves several dialogs, chosen by kind; the pressed button is ignored, and
 * any kind but 1 does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.teltenia.launcher.locker.UnlockPatternActivity;

/** A dialog button's action, by kind; kind 1 (security notice confirmed) opens the unlock pattern screen. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int kind;

    public DialogActionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // Kind 1 opens it with 1102 and null for the other two arguments, whichever button was
            // pressed.
            UnlockPatternActivity.startForResult(activity, 1102, null, null);
        }
    }
}
