/*
 * Acts as one of four consumers chosen by a fixed type code, pairing a target captured at
 * construction with each value passed to accept: show a bar action, save instance state, add an
 * icon decoration option, or deliver an integer.
 */
package unnamed;

import android.os.Bundle;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.wallpaper.widget.BottomActionBar;
import com.lib.request.NodeBean;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {
    public final int type;
    public final Object target;

    public SwitchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        // Uses the library's default andThen, so the combined consumer runs this one first.
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        switch (type) {
            case 0:
                BottomActionBar bottomActionBar = (BottomActionBar) target;
                BarAction action = (BarAction) value;
                bottomActionBar.showAction(action, false);
                return;
            case 1:
                ((InstanceStateSaver) value).onSaveInstanceState((Bundle) target);
                return;
            case 2:
                IconDecorationSource source = (IconDecorationSource) target;
                NodeBean nodeBean = (NodeBean) value;
                IconMarkBean iconMarkBean = (IconMarkBean) nodeBean.getResources();
                // Copies the node's preview onto its resource bean in place, before wrapping it in
                // a prime-tagged option.
                iconMarkBean.previewUrl = nodeBean.getPreview();
                IconDecOption iconDecOption = new IconDecOption(nodeBean.getName(), iconMarkBean);
                iconDecOption.setPrimeTag(true);
                source.options.add(iconDecOption);
                return;
            default:
                ((IntReceiver) target).receive((Integer) value);
                return;
        }
    }
}
