package unnamed;

import android.view.View;

import com.weather.widget.LiuDigtalClock;

/**
 * Routes a click to one of three clock handlers by type: 0 primary, 1 secondary, any other value
 * tertiary.
 */
public final class ClockClickListener implements View.OnClickListener {
    public final int type;
    public final LiuDigtalClock clock;

    public ClockClickListener(LiuDigtalClock liuDigtalClock, int i) {
        this.type = i;
        this.clock = liuDigtalClock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        LiuDigtalClock liuDigtalClock = this.clock;
        switch (i) {
            case 0:
                LiuDigtalClock.onPrimaryClick(liuDigtalClock, view);
                return;
            case 1:
                LiuDigtalClock.onSecondaryClick(liuDigtalClock, view);
                return;
            default:
                LiuDigtalClock.onTertiaryClick(liuDigtalClock, view);
                return;
        }
    }
}
