/*
 * Forwards a view click to one of three static click handlers on a clock widget, chosen by a fixed
 * type code.
 */
package unnamed;

import android.view.View;

import com.weather.widget.LiuDigtalClock;

public final class ClockClickListener implements View.OnClickListener {
    public final int type;
    public final LiuDigtalClock clock;

    public ClockClickListener(LiuDigtalClock clock, int type) {
        this.type = type;
        this.clock = clock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 and 1 pick the first two handlers; any other value, negative included, goes to
        // the tertiary one.
        switch (this.type) {
            case 0:
                LiuDigtalClock.onPrimaryClick(this.clock, view);
                return;
            case 1:
                LiuDigtalClock.onSecondaryClick(this.clock, view);
                return;
            default:
                LiuDigtalClock.onTertiaryClick(this.clock, view);
                return;
        }
    }
}
