/*
 * Marks itself item type 2, the folder type; contents keeps shortcuts in the order added,
 * duplicates included.
 */
package unnamed;

import java.util.ArrayList;

/** A folder item and the shortcuts it holds. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public FolderInfo() {
        itemType = 2;
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
    }
}
