package com.teltenia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Labels and icon bitmaps of launcher activities, looked up once per component. */
public final class IconCache {
    private final Context context;
    private final int iconSize;
    private final HashMap<ComponentName, Object[]> cache = new HashMap<>();

    public IconCache(Context context) {
        this.context = context;
        this.iconSize = new DeviceProfile(context).iconSizePx;
    }

    public CharSequence getTitle(ComponentName componentName, ResolveInfo info) {
        return (CharSequence) entry(componentName, info)[0];
    }

    public Bitmap getIcon(ComponentName componentName, ResolveInfo info) {
        return (Bitmap) entry(componentName, info)[1];
    }

    /** Label and icon of an activity; one that no longer resolves gets its class name and the default icon. */
    private synchronized Object[] entry(ComponentName componentName, ResolveInfo info) {
        Object[] entry = cache.get(componentName);
        if (entry == null) {
            PackageManager pm = context.getPackageManager();
            if (info == null) {
                info = pm.resolveActivity(new Intent().setComponent(componentName), 0);
            }
            CharSequence title = info == null ? null : info.loadLabel(pm);
            Drawable icon = info == null ? pm.getDefaultActivityIcon() : info.loadIcon(pm);
            entry = new Object[] {title == null ? componentName.getShortClassName() : title, createIconBitmap(icon)};
            cache.put(componentName, entry);
        }
        return entry;
    }

    public Bitmap createIconBitmap(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, iconSize, iconSize);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
