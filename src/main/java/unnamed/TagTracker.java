package unnamed;

/** The tag that the launcher's log lines are filed under. */
public final class TagTracker {
    public static final TagTracker instance = new TagTracker();
    public volatile String tag = "Launcher";

    public void setTag(String tag) {
        this.tag = tag;
    }
}
