/*
 * Other types ignore the click. For type 9 the clicked view must be a Switch, since it is cast
 * without a check.
 */
package toggleclick;

import android.view.View;

import com.material.widget.Switch;

/** Click listener; type 9: a tap flips the tapped switch. */
public class ToggleClickListener implements View.OnClickListener {
    private final int type;

    public ToggleClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 9) {
            Switch toggle = (Switch) v;
            toggle.setChecked(!toggle.isChecked());
        }
    }
}
