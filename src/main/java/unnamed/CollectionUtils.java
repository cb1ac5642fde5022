package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.teltenia.prime.PrimeActivity;

import java.util.Collection;

/** Small helpers: empty collections, a blurred picture, and whether the user bought Prime. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isPrimeUser(Context context) {
        return PrimeActivity.primeUser;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A blurred copy of the picture, of its size: scaled down eight times and back up with filtering. */
    public static Bitmap blurBitmap(Bitmap source, boolean filter) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8),
                Math.max(1, source.getHeight() / 8), filter);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), filter)
                .copy(Bitmap.Config.ARGB_8888, true);
    }
}
