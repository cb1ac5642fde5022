package unnamed;

import com.teltenia.launcher.Launcher;

/** Type 3: the workspace turns to the page where a resized icon now sits. */
public final class AppIconLoader implements Runnable {
    private final int type;
    private final Launcher launcher;
    private final ItemInfo info;

    public AppIconLoader(int type, Launcher launcher, ItemInfo info) {
        this.type = type;
        this.launcher = launcher;
        this.info = info;
    }

    @Override
    public void run() {
        if (type == 3) {
            launcher.workspace.snapToPage(launcher.workspace.indexOfChild(launcher.workspace.getScreenWithId(info.screenId)));
        }
    }
}
