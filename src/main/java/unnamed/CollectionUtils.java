package unnamed;

import android.content.Context;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Whether the user has bought Prime. Billing is not rebuilt here: it answers unpaid. */
    public static boolean isPrimeUser(Context context) {
        return false;
    }
}
