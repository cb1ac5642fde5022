package tmpshot;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.teltenia.kkwidget.freestyle.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TmpShotTest {
    void shot(Activity a, String f) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[] {"com.example.mail", "com.example.maps", "com.example.music"}) {
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        }
        Activity s = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3)).setup().visible().get();
        shot(s, "/tmp/i7-select.png");
        for (int st = 0; st < 2; st++) {
            Activity a = Robolectric.buildActivity(FreeStyleSettingActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3+st).putExtra("widget_style", st).putExtra("extra_is_create_setting", true)).setup().visible().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shot(a, "/tmp/i7-setting" + st + ".png");
        }
    }
}
