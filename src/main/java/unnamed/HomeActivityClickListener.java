/*
 * A click handler for HomeActivity. Kind 0 opens MainActivity, passing a new config's title as the
 * "config" extra; any other kind sends an "apply_icon_pack" broadcast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.MainActivity;
import com.iconlib.edit.studio.bean.IconConfig;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeActivityClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                IconConfig config = new IconConfig("", null, null, null, null, 30, null);
                Intent intent2 = new Intent(activity, MainActivity.class);
                intent2.putExtra("config", config.getTitle());
                activity.startActivity(intent2);
                return;
            default:
                Intent intent = new Intent("apply_icon_pack");
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(activity.getApplication().getPackageName());
                activity.sendBroadcast(intent);
                return;
        }
    }
}
