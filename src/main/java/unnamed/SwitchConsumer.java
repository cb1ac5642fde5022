package unnamed;

import android.os.Bundle;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.wallpaper.widget.BottomActionBar;
import com.lib.request.NodeBean;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * One Consumer whose behavior is picked by type. target is captured at construction and the
 * accepted value changes per call; types other than 0, 1 and 2 take the default branch.
 */
public final class SwitchConsumer implements Consumer {
    public final int type;
    public final Object target;

    public SwitchConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        // No type overrides andThen, so every instance uses the default composition.
        switch (this.type) {
        }
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                BottomActionBar bottomActionBar = (BottomActionBar) obj2;
                BarAction action = (BarAction) obj;
                int state = BottomActionBar.defaultState;
                bottomActionBar.showAction(action, false);
                return;
            // The roles swap here: the accepted value does the saving, into the captured Bundle.
            case 1:
                ((InstanceStateSaver) obj).onSaveInstanceState((Bundle) obj2);
                return;
            case 2:
                IconDecorationSource source = (IconDecorationSource) obj2;
                NodeBean nodeBean = (NodeBean) obj;
                IconMarkBean iconMarkBean = (IconMarkBean) nodeBean.getResources();
                // Writes the preview URL into the node's resource object in place before wrapping
                // it.
                iconMarkBean.previewUrl = nodeBean.getPreview();
                IconDecOption iconDecOption = new IconDecOption(nodeBean.getName(), iconMarkBean);
                iconDecOption.setPrimeTag(true);
                source.options.add(iconDecOption);
                return;
            default:
                ((IntReceiver) obj2).receive((Integer) obj);
                return;
        }
    }
}
