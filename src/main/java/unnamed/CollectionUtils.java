/*
 * Stateless static helpers. They cover parsing component lists, writing the system brightness
 * settings, null-aware collection checks, reading the prime flag that BillingHelper sets, and a
 * cheap blur done by resampling.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.collection.widgetbox.MainActivity;

import java.util.ArrayList;
import java.util.Collection;

/** Component lists in strings, the system brightness, collection checks and the prime state. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** "pkg/cls;pkg/cls;..." as components; parts that are no component are skipped. */
    public static ArrayList<ComponentName> parseComponentNames(String names) {
        ArrayList<ComponentName> list = new ArrayList<>();
        if (names != null) {
            // "a/b; c ;x/.y" splits into three parts. "a/b" parses, and "c" has no slash so it is
            // skipped. "x/.y" expands to class x.y. An empty or null input gives an empty list.
            for (String name : names.split(";")) {
                ComponentName cn = ComponentName.unflattenFromString(name.trim());
                if (cn != null) {
                    list.add(cn);
                }
            }
        }
        return list;
    }

    /** Automatic brightness, or manual at the given level (0 to 255). */
    public static void setSystemBrightness(ContentResolver resolver, int progress, boolean automatic) {
        // Automatic mode leaves the stored level untouched and ignores progress. Writing these
        // settings needs the WRITE_SETTINGS grant; without it putInt throws SecurityException.
        if (automatic) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            return;
        }
        // The mode is switched to manual before the level is written, so the written level is the
        // one the screen uses.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
    }

    public static boolean hasItems(Collection<?> collection) {
        // hasItems and isEmpty are exact opposites, and both treat null as empty.
        return collection != null && !collection.isEmpty();
    }

    // Collections, Prime and a blurred picture
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the user bought Prime (the billing stand-in answers unpaid). */
    public static boolean isPrimeUser(Context context) {
        // Returns the static flag that BillingHelper sets after an OK purchase update. It stays
        // false until then.
        return MainActivity.isPrimeUser;
    }

    /** A blurred copy of the picture, of its size: scaled down eight times and back up with filtering. */
    public static Bitmap blurBitmap(Bitmap source, boolean filter) {
        // A 400x300 picture shrinks to 50x37 and then returns to 400x300. Math.max keeps a picture
        // under 8 px at 1 px instead of 0.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8),
                Math.max(1, source.getHeight() / 8), filter);
        // The copy always yields a mutable ARGB_8888 bitmap. With filter false the result looks
        // blocky instead of blurred.
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), filter)
                .copy(Bitmap.Config.ARGB_8888, true);
    }
}
