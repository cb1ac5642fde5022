/*
 * Builds the theme page from theme_fragment: two tabs switch the visibility of the installed and
 * online views, the installed view starts with the applied package from preferences, and a
 * receiver is registered for theme events. The catalogue is then loaded on a new thread. When the
 * load ends, whether it succeeded or not, the main thread hides the loading view and reloads both
 * tabs, but only while the view still exists, which it tells by receiver being non-null.
 * onDestroyView unregisters the receiver and clears that field.
 */
package com.welrovan.lib.theme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.welrovan.lib.theme.view.ThemeInstalledView;
import com.welrovan.lib.theme.view.ThemeOnlineView;
import com.welrovan.lib.theme.view.ThemeTab;

/**
 * The store's theme page: the installed and the online tab. The catalogue is read once in the
 * background when the page opens; the receiver refreshes the tabs when themes come and go.
 */
public class ThemeFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and survives recreation within the process;
     * ThemeChangeReceiver passes it to the tabs' reload calls.
     */
    private static boolean themeChanged;
    /**
     * Written through setTestMode by ThemeChangeReceiver on action_test_mode.
     */
    private static boolean testMode;
    private ThemeTab themeTab;
    private ThemeInstalledView themeLocalView;
    private ThemeOnlineView themeOnlineView;
    private View loading;
    private BroadcastReceiver receiver;

    public static boolean isThemeChanged() {
        return themeChanged;
    }

    public static void setTestMode(boolean testMode) {
        ThemeFragment.testMode = testMode;
    }

    public ThemeInstalledView getThemeLocalView() {
        return themeLocalView;
    }

    public ThemeOnlineView getThemeOnlineView() {
        return themeOnlineView;
    }

    public void setLoading(boolean show) {
        // Valid only after onCreateView has set loading.
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.theme_fragment, container, false);
        themeTab = root.findViewById(R.id.theme_tab);
        themeLocalView = root.findViewById(R.id.theme_local_view);
        themeOnlineView = root.findViewById(R.id.theme_online_view);
        loading = root.findViewById(R.id.loading);
        themeTab.addTab(0, getString(R.string.theme_tab_installed), v -> showTab(0));
        themeTab.addTab(1, getString(R.string.theme_tab_online), v -> showTab(1));
        // The installed tab is shown first on every creation; saved state does not choose the tab.
        showTab(0);
        Context context = requireContext();
        // Falls back to this app's own package name when no theme has been applied yet.
        themeLocalView.setCurrentPackage(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_package_name", context.getPackageName()));
        themeLocalView.loadOnceIfNeeded();
        themeOnlineView.initViews(savedInstanceState);
        themeOnlineView.initGridView();
        // Registered before the load thread starts, because the posted callback treats a null
        // receiver as a destroyed view.
        registerRev();
        setLoading(true);
        Handler main = new Handler(Looper.getMainLooper());
        // Network and file work stay off the main thread. A failure is only logged, and the tabs
        // are reloaded anyway.
        new Thread(() -> {
            try {
                ThemeConfigService.loadThemeConfig(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            main.post(() -> {
                // receiver is nulled in onDestroyView, so a load that outlives the view does
                // nothing instead of touching views that are gone.
                if (receiver != null) {
                    setLoading(false);
                    themeLocalView.reloadThemes(false);
                    themeOnlineView.refresh(false);
                }
            });
        }).start();
        return root;
    }

    private void showTab(int index) {
        themeTab.selectTab(index);
        themeLocalView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        themeOnlineView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    private void registerRev() {
        receiver = new ThemeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_uninstalled_theme");
        filter.addAction("com.welrovan.lib.themeaction_installed_theme");
        filter.addAction("action_test_mode");
        // PACKAGE_REMOVED carries a package: URI, so it needs a filter of its own with that scheme.
        IntentFilter removed = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        removed.addDataScheme("package");
        // Both filters go to the same receiver instance, so the single unregisterReceiver call
        // removes it for both.
        for (IntentFilter f : new IntentFilter[] {filter, removed}) {
            // From Android 13, a runtime receiver must declare whether it is exported; exported
            // lets broadcasts from other apps reach it as well as this app's own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().registerReceiver(receiver, f, Context.RECEIVER_EXPORTED);
            } else {
                requireContext().registerReceiver(receiver, f);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with registerRev in onCreateView; unregistering the same receiver a second
        // time would throw IllegalArgumentException.
        requireContext().unregisterReceiver(receiver);
        receiver = null;
        super.onDestroyView();
    }
}
