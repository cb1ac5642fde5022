package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;

import java.util.ArrayList;

/** An app shown by the island: its label, launch component and icon; the static lists hold the loaded ones. */
public final class AppInfo {
    public static final ArrayList<AppInfo> apps = new ArrayList<>();
    public static final ArrayList<Bitmap> icons = new ArrayList<>();

    public String label;
    public ComponentName component;
    public Bitmap icon;
}
