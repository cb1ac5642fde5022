/*
 * An AlertDialog.Builder with nothing added; it only binds the builder to the given context.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The list dialog in which a clock's dial slot gets its app. */
public final class AppPickerDialog extends AlertDialog.Builder {
    public AppPickerDialog(Context context) {
        super(context);
    }
}
