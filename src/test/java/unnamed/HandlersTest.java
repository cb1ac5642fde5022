/*
 * Robolectric tests that click views on three screens and check what follows: the prime purchase
 * screen against BillingClient, the icon home screen's started editor and sent broadcast, and
 * TabAdapter's selection mark and listener. BillingClient here answers every purchase unpaid until
 * setPaidForTest names the product. The prime flag and the paid set are shared through statics, so
 * they are cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.collection.widgetbox.MainActivity;
import com.collection.widgetbox.billing.PrimeProActivity;
import com.iconlib.edit.studio.HomeActivity;
import com.teltenia.launcher.cool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /**
     * This runs after every test, whether it passes or fails. Both values are static and outlive
     * each test's activity, so one test's purchase would otherwise make the user prime in the
     * next.
     */
    @After
    public void resetBilling() {
        MainActivity.isPrimeUser = false;
        BillingClient.resetForTest();
    }

    @Test
    public void primeStaysUnpaidUntilThePurchaseGoesThrough() {
        PrimeProActivity activity = Robolectric.setupActivity(PrimeProActivity.class);
        // No product is marked paid yet, so the billing client answers USER_CANCELED. The click
        // must still connect, but it must leave the user unpaid.
        activity.findViewById(R.id.prime_all).performClick();
        assertTrue(activity.billingHelper.isConnected);
        assertFalse(MainActivity.isPrimeUser);

        // From here on, launchBillingFlow answers OK with this product id, so the next click is
        // expected to make the user prime.
        BillingClient.setPaidForTest("nice_widget_prime_all");
        activity.findViewById(R.id.prime_all).performClick();
        assertTrue(MainActivity.isPrimeUser);
        // Once the user is prime, a further click is expected to show the prime_user toast rather
        // than buy again.
        activity.findViewById(R.id.prime_all).performClick();
        assertEquals(activity.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconHomeOpensTheEditorAndAppliesThePack() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.icon_pack_new).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.iconlib.edit.studio.MainActivity.class.getName(), editor.getComponent().getClassName());
        // A new pack is expected to open the editor with an empty config extra.
        assertEquals("", editor.getStringExtra("config"));

        activity.findViewById(R.id.icon_pack_apply).performClick();
        // Every broadcast the application sent is kept in order, so the last one is the one the
        // apply click sent.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("apply_icon_pack", sent.get(sent.size() - 1).getAction());
        // The broadcast is expected to be limited to this app's own package.
        assertEquals(activity.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    @Test
    public void tappedTabTakesTheMarkAndTellsTheListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Integer> selected = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new TabAdapter(Arrays.asList("Themes", "Wallpapers", "Icons"), selected::add));
        activity.setContentView(list);
        // This runs the queued layout pass, so the three tab views exist before getChildAt reads
        // them.
        ShadowLooper.idleMainLooper();

        list.getChildAt(1).performClick();
        // A second tap on the tab that is already chosen is expected not to call the listener
        // again, which is why the list below holds a single 1.
        list.getChildAt(1).performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // The list is laid out again so that the views read below carry the mark state bound after
        // the clicks.
        list.layout(0, 0, 1080, 200);
        assertEquals(Arrays.asList(1), selected);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tab_mark).getVisibility());
        // The mark is expected to move, so the first tab hides its mark.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tab_mark).getVisibility());
    }
}
