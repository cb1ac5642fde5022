/*
 * Holds typed references to eight views of a decoration settings layout, handed in already located
 * by a subclass, and passes the root to ViewDataBinding with zero observed local fields. All of
 * these fields are final, so each is set once in the constructor and never reassigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public abstract class DecorationBindingBase extends ViewDataBinding {
    /**
     * Assigned in a static block rather than inline, so it is not a compile-time constant.
     */
    public static final int DEFAULT_FLAG;
    public final LinearLayout colorContainer;
    public final TextView colorLabel;
    public final SeekbarContainerView angleSeekBar;
    public final SeekbarContainerView offsetXSeekBar;
    public final SeekbarContainerView offsetYSeekBar;
    public final SeekbarContainerView opacitySeekBar;
    public final SwitchMaterial enableSwitch;
    public final SwitchMaterial overwriteSwitch;

    static {
        DEFAULT_FLAG = 0;
    }

    public DecorationBindingBase(DataBindingComponent bindingComponent, View root, TextView colorLabel,
                                    SwitchMaterial enableSwitch, SeekbarContainerView angleSeekBar,
                                    SwitchMaterial overwriteSwitch, SeekbarContainerView offsetXSeekBar,
                                    SeekbarContainerView offsetYSeekBar, LinearLayout colorContainer, SeekbarContainerView opacitySeekBar) {
        // The 0 is the number of observable local fields, so this binding registers no property
        // listeners.
        super(root, 0, bindingComponent);
        this.colorLabel = colorLabel;
        this.enableSwitch = enableSwitch;
        this.angleSeekBar = angleSeekBar;
        this.overwriteSwitch = overwriteSwitch;
        this.offsetXSeekBar = offsetXSeekBar;
        this.offsetYSeekBar = offsetYSeekBar;
        this.colorContainer = colorContainer;
        this.opacitySeekBar = opacitySeekBar;
    }
}
