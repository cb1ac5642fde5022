package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.teltenia.launcher.IconCache;

/** An icon on the workspace, the hotseat or in a folder that starts an activity. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;

    public ShortcutInfo() {
        itemType = 0;
    }

    public ShortcutInfo(ComponentName componentName, IconCache iconCache) {
        this();
        intent = AppItemInfo.makeLaunchIntent(componentName);
        title = iconCache.getTitle(componentName, null);
        iconBitmap = iconCache.getIcon(componentName, null);
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("intent", intent == null ? null : intent.toUri(0));
    }
}
