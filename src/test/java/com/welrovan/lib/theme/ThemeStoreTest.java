/*
 * Exercises the theme store activity against a stub catalogue server built from a JSON file, whose
 * address goes into the default preferences under "catalogue_url". The activity is created either
 * by list() on first use or directly by a test. The tabs load in the background, so each check
 * waits on the main looper until the progress view is gone or a receiver has refilled a list. Item
 * names are read by forcing a fixed-size measure and layout on the RecyclerView, so only rows that
 * fit are seen. Files are written into the theme and wallpaper directories that the store reads.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.util.ThemeUtil;
import com.welrovan.lib.theme.util.WallpaperUtil;
import com.welrovan.lib.theme.view.ThemeInstalledView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubs.catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CatalogueServer server;
    private KKStoreTabHostActivity store;

    @Before
    public void startCatalogue() throws Exception {
        // Started before any activity exists, so the address is already stored when the store
        // first reads the catalogue.
        server = new CatalogueServer(new File("stubs/catalogue/catalogue.json"), 0);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("catalogue_url", server.address()).commit();
    }

    @After
    public void stopCatalogue() throws Exception {
        // Closed after every test so no server is left running into the next one.
        server.close();
    }

    @Test
    public void installedTabListsThemeAppsThenDownloadedThemes() throws Exception {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // a theme app that both of the first two queries find, before one that only the second finds
        ComponentName both = new ComponentName("com.example.aatheme", "com.example.aatheme.Theme");
        // addActivityIfNotPresent returns the registered activity info, so the label is set on
        // that entry itself.
        packages.addActivityIfNotPresent(both).nonLocalizedLabel = "AA Theme";
        packages.addIntentFilterForActivity(both, new IntentFilter("com.gau.go.launcherex.theme"));
        packages.addIntentFilterForActivity(both, new IntentFilter("org.adw.launcher.THEMES"));
        ComponentName theme = new ComponentName("com.example.adwtheme", "com.example.adwtheme.Theme");
        packages.addActivityIfNotPresent(theme).nonLocalizedLabel = "Adw Theme";
        packages.addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
        // An empty directory named Forest under the theme dir stands for a downloaded theme; it is
        // listed after the theme apps.
        new File(ThemeUtil.getThemeDir(), "Forest").mkdirs();

        // AA Theme appears once although both intent queries match it, so an app found by more
        // than one query is listed only once.
        assertEquals(List.of("AA Theme", "Adw Theme", "Forest"), names(list(R.id.theme_local_view)));
        // each theme app's index is its place in the list
        ThemeInstalledView installed = store.findViewById(R.id.theme_local_view);
        // Adw Theme is second in the list, so its index is 1.
        assertEquals(1, (int) installed.getThemeIndexMap().get("com.example.adwtheme"));
    }

    @Test
    public void onlineTabPagesTheCatalogueAndADownloadMovesTheThemeToInstalled() throws Exception {
        RecyclerView online = list(R.id.theme_online_view);
        // The stub catalogue yields these five themes in this order.
        assertEquals(List.of("Neon", "Forest", "Ocean", "Sunset", "Mono"), names(online));

        // Row 2 is Ocean; tapping it opens a confirmation dialog, and its positive button starts
        // the download.
        online.getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the download ends in action_installed_theme, whose receiver reloads both tabs
        waitFor(() -> names(online).size() == 4);
        // Ocean leaves the online list, shows as the only installed theme, and its wallpaper is
        // saved under the theme dir.
        assertEquals(List.of("Neon", "Forest", "Sunset", "Mono"), names(online));
        assertEquals(List.of("Ocean"), names(list(R.id.theme_local_view)));
        assertTrue(new File(ThemeUtil.getThemeDir(), "Ocean/wallpaper.jpg").isFile());
    }

    @Test
    public void primeThemeIsNotOfferedForDownloadToAnUnpaidUser() throws Exception {
        // The dialog shown before the tap; if the tap opened a dialog, the latest one would differ
        // from this.
        Object before = ShadowDialog.getLatestDialog();
        // Row 3 is Sunset; the test expects the prime-only toast instead of a dialog and no Sunset
        // directory.
        list(R.id.theme_online_view).getChildAt(3).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(context.getString(R.string.theme_prime_only), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(ThemeUtil.getThemeDir(), "Sunset").exists());
    }

    @Test
    public void wallpaperTabsListLocalFilesAndFillTheOnlineTabWhenTheCatalogueIsIn() throws Exception {
        // Copies a wallpaper into the local wallpaper folder before the activity is built, so the
        // local tab finds it when it loads.
        File local = new File(WallpaperUtil.wallpaperPath, "sand.jpg");
        local.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/catalogue/theme_store/wallpapers/sand.jpg"), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
        store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        ((ViewGroup) store.findViewById(R.id.store_tab)).getChildAt(1).performClick();
        RecyclerView localList = store.findViewById(R.id.wallpaper_local_view).findViewById(R.id.recycler_view);
        assertEquals(List.of("sand.jpg"), names(localList));

        View item = localList.getChildAt(0);
        // The tap is sent as raw down and up events at the item's centre, 50 ms apart, instead of
        // through performClick.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        localList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        localList.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Setting the wallpaper ends in a toast, so waiting for any toast lets the background work
        // finish first.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());

        // the online tab starts empty; its receiver fills it once the catalogue's wallpapers are in
        RecyclerView onlineList = store.findViewById(R.id.wallpaper_online_view).findViewById(R.id.recycler_view);
        waitFor(() -> names(onlineList).size() == 5);
        assertEquals(List.of("Sky", "Sand", "Leaf", "Rose", "Slate"), names(onlineList));
    }

    @Test
    public void anOnlineWallpaperWithoutAFileTypeIsListedWithTheOthers() throws Exception {
        // Sets the static wallpaperConfig string by reflection, so the online tab uses this
        // two-entry JSON, whose first url has no file extension.
        Field config = WallpaperUtil.class.getDeclaredField("wallpaperConfig");
        config.setAccessible(true);
        config.set(null, "{\"wallpapers\": [{\"wallpaper_url\": \"theme_store/wallpapers/plain\", \"describtion\": \"Plain\"},"
                + " {\"wallpaper_url\": \"theme_store/wallpapers/sky.jpg\", \"describtion\": \"Sky\"}]}");
        try {
            store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
            ((ViewGroup) store.findViewById(R.id.store_tab)).getChildAt(1).performClick();
            RecyclerView onlineList = store.findViewById(R.id.wallpaper_online_view).findViewById(R.id.recycler_view);
            waitFor(() -> names(onlineList).size() == 2);
            assertEquals(List.of("Plain", "Sky"), names(onlineList));
        } finally {
            // Reset in the finally block, so the value does not carry into later tests even when
            // an assert fails.
            config.set(null, null);
        }
    }

    /**
     * Builds the store on first use and reuses it afterwards, so a test that created the store
     * itself gets that instance.
     */
    private RecyclerView list(int page) {
        if (store == null) {
            store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        }
        // Each page hosts its own RecyclerView under the shared recycler_view id, so the lookup
        // starts from the page view.
        RecyclerView list = store.findViewById(page).findViewById(R.id.recycler_view);
        // the catalogue is read in the background while the progress bar shows
        waitFor(() -> store.findViewById(R.id.loading).getVisibility() == View.GONE);
        names(list); // lays the items out
        return list;
    }

    private static List<String> names(RecyclerView list) {
        // Measures exactly 720 by 4000 px and lays the list out, so the RecyclerView binds
        // children for the rows that fit that height; rows beyond it are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Strips the "✓ " marker, so marked and unmarked items compare by their plain names.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().replace("✓ ", ""));
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 400 rounds of idling with 10 ms sleeps, about four seconds; it returns quietly on
        // timeout, leaving the next assert to fail, and rethrows an interrupt unchecked.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
