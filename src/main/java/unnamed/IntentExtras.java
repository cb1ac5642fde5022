/*
 * Groups unrelated static helpers for text building, click-intent setup and background setting.
 */
package unnamed;

import android.content.Intent;

/**
 * String builder helper (used by SetSelectionCommand.toString), and the action plus extra of a
 * widget's click intent (TimeWidget$EmojiClickReceiver).
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    /**
     * Appends the value and the closing character, and returns the whole text.
     */
    public static String appendClosing(StringBuilder sb, int value, char closing) {
        sb.append(value);
        sb.append(closing);
        // Returns everything in the builder, not only what was appended: "x=" with 5 and ')' gives
        // "x=5)".
        return sb.toString();
    }

    /**
     * Gives the intent the action prefix plus id, so each widget's intent is distinct, and one int extra.
     */
    public static void setActionAndExtra(String actionPrefix, int id, Intent intent, String key, int value) {
        // Intent.filterEquals compares actions but not extras, so prefix "click" with ids 3 and 4
        // gives click3 and click4, two intents the system keeps apart.
        intent.setAction(actionPrefix + id);
        intent.putExtra(key, value);
    }

    // CalendarWidget2's themes
    public static void setBackgroundResource(android.view.View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
