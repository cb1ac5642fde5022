package unnamed;

import android.util.LongSparseArray;

/** The launcher's folders by their id. */
public class FolderTable extends LongSparseArray<FolderInfo> {
}
