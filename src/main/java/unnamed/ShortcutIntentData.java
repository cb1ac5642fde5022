package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

/** A shortcut waiting to be put on the home screen: the request, its title and the intent it starts. */
public class ShortcutIntentData {
    public final Intent data;
    public final String title;
    public final Intent launchIntent;
    public Bitmap iconBitmap;

    public ShortcutIntentData(Intent data, String title, Intent launchIntent) {
        this.data = data;
        this.title = title;
        this.launchIntent = launchIntent;
    }
}
