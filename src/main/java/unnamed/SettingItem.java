/*
 * Mutable data holder. The no-argument constructor leaves every field at its default, including a
 * null tag and title, while the other constructor sets icon, title and tag.
 */
package unnamed;

/** One choice of the live effect settings: icon, title and the tag that is saved. */
public class SettingItem {
    public int iconRes;
    public String title;
    public String tag;
    public boolean hasSubTag;
    public String subTag;

    public SettingItem() {
    }

    public SettingItem(int iconRes, String title, String tag) {
        this.iconRes = iconRes;
        this.title = title;
        this.tag = tag;
    }
}
