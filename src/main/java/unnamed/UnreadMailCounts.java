package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Unread mail counts that the K-9 Mail and Email apps publish through their content providers. */
public final class UnreadMailCounts {
    private UnreadMailCounts() {
    }

    public static int getK9UnreadCount(Context context) {
        return sum(context, Uri.parse("content://com.fsck.k9.messageprovider/account_unread/0"), "unread", null);
    }

    public static int getEmailUnreadCount(Context context) {
        return sum(context, Uri.parse("content://com.android.email.provider/mailbox"), "unreadCount", "type=0");
    }

    /** The column summed over the rows; 0 when the app or its provider is missing. */
    private static int sum(Context context, Uri uri, String column, String selection) {
        int count = 0;
        try (Cursor c = context.getContentResolver().query(uri, new String[] {column}, selection, null, null)) {
            while (c != null && c.moveToNext()) {
                count += c.getInt(0);
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return count;
    }
}
