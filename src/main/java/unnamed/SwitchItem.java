package unnamed;

import android.app.Activity;
import android.content.Context;

import com.teltenia.switchwidget.SwitchViewImageView;

/** A switch of the switch widget: shows its state on a tile while attached, and toggles. */
public abstract class SwitchItem {
    public final Context context;
    public String label;
    public int state;

    public SwitchItem(Activity activity) {
        this.context = activity;
    }

    public abstract String getLabel();

    public abstract void attachView(SwitchViewImageView switchViewImageView);

    public abstract void detachView();

    public abstract void toggle();
}
