package unnamed;

import android.view.View;

import com.teltenia.launcher.BubbleTextView;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.ShortcutAndWidgetContainer;

/** Type 2: the icons of one page are drawn again from their items (after the icon style changed). */
public final class ShortcutsRefreshTask implements Runnable {
    private final Launcher launcher;
    private final ShortcutAndWidgetContainer children;
    private final boolean themeIcon;
    private final int type;

    public ShortcutsRefreshTask(Launcher launcher, ShortcutAndWidgetContainer children, boolean themeIcon, int type) {
        this.launcher = launcher;
        this.children = children;
        this.themeIcon = themeIcon;
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 2) {
            return;
        }
        for (int i = 0; i < children.getChildCount(); i++) {
            View child = children.getChildAt(i);
            if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) child.getTag();
                if (info.intent != null && info.intent.getComponent() != null) {
                    info.iconBitmap = launcher.iconCache.getIcon(info.intent.getComponent(), null);
                }
                ((BubbleTextView) child).applyFromShortcutInfo(info, launcher.iconCache);
            }
        }
    }
}
