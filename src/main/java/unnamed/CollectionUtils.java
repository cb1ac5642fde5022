package unnamed;

import android.content.Context;

import com.teltenia.prime.PrimeActivity;

import java.util.Collection;

/** Small helpers: non-empty collections, and whether the user bought Prime. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isPrimeUser(Context context) {
        return PrimeActivity.primeUser;
    }
}
