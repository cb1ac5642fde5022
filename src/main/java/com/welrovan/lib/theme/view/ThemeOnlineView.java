/*
 * Shows online themes in a grid: entries in a JSON config are parsed into ThemeItem objects,
 * themes whose file already exists in the theme folder are dropped, and the rest fill a list shown
 * by a ThemeOnlineAdapter. initViews must run before initGridView, which builds the grid once;
 * refresh later reloads the same list and notifies the adapter. Clicks go to a ThemeClickListener,
 * and downloadTheme starts a ThemeDownloadTask on a background pool and reports the click.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.lib.theme.ThemeOnlineAdapter;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.welrovan.lib.theme.databinding.TabListBinding;
import com.welrovan.lib.theme.model.ThemeItem;
import com.welrovan.lib.theme.util.ThemeDownloadTask;
import com.welrovan.lib.theme.util.ThemeUtil;
import com.welrovan.videowallpaper.EventReporter;
import com.teltenia.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView {
    private ThemeOnlineAdapter adapter;
    private TabListBinding binding;
    private Context context;
    private final String TAG = "ThemeOnlineView";
    /**
     * Never reset, so IDs keep rising across reloads: if the first load keeps three themes they
     * get 0, 1 and 2, and a refresh that keeps three more gives 3, 4 and 5.
     */
    private int idCounter;
    /**
     * One list object for the view's lifetime; it is handed to the adapter and returned by
     * getThemes, and loadThemes clears and refills it instead of replacing it.
     */
    private ArrayList themes = new ArrayList();
    /**
     * Cleared only when initGridView finishes with a binding present, so a failed first call is
     * repeated in full next time.
     */
    private boolean needsInit = true;

    public ThemeOnlineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * With forceRefresh true the config comes from loadThemeConfig and the result is shuffled;
     * otherwise it comes from getThemeConfig and keeps config order. The list is cleared first, so any
     * config or parse failure leaves it empty.
     */
    private final void loadThemes(boolean forceRefresh) {
        this.themes.clear();
        if (forceRefresh) {
            String config = null;
            try {
                // Any failure here is swallowed and leaves config null, so the already-cleared
                // list stays empty.
                config = ThemeConfigService.loadThemeConfig(getContext());
            } catch (Exception e) {
            }
            if (config != null) {
                ArrayList loaded = new ArrayList();
                try {
                    // A config without a "data" array throws here and lands in the catch below,
                    // again leaving the list empty.
                    JSONArray data = new JSONObject(config).getJSONArray("data");
                    int length = data.length();
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int next = i + 1;
                            JSONObject item = data.getJSONObject(i);
                            ThemeItem theme = new ThemeItem();
                            theme.setPackageName(item.optString("package_name"));
                            String language = Locale.getDefault().getLanguage();
                            Locale locale = Locale.getDefault();
                            String lowerCase = language.toLowerCase(locale);
                            // Only a default-locale language of "zh" picks the Chinese name key;
                            // any other language reads "theme_name_en", and a missing key gives an
                            // empty name.
                            theme.setThemeName(item.optString(lowerCase.equalsIgnoreCase("zh") ? "theme_name_cn" : "theme_name_en"));
                            // The folder and the file name are joined by plain concatenation, with
                            // no separator added between them.
                            theme.setFileDir(ThemeUtil.getThemeDir());
                            theme.setPreviewUrl(item.optString("theme_preview"));
                            theme.setNewHotTag(item.optInt("new_hot_tag"));
                            theme.setPrimeTag(item.optInt("prime_tag"));
                            theme.setApkUrl(item.optString("apk_url"));
                            theme.setOnline(true);
                            String apkUrl = theme.getApkUrl();
                            String fileName;
                            if (apkUrl == null) {
                                fileName = null;
                            } else {
                                // Drops the first 19 characters, so a 25-character URL leaves its
                                // last 6. A missing or shorter "apk_url" leaves "", the theme
                                // folder itself, so that theme is not listed.
                                fileName = apkUrl.substring(Math.min(19, apkUrl.length()));
                            }
                            // skip themes whose file is already on disk
                            if (!new File(theme.getFileDir() + fileName).exists()) {
                                // IDs go only to kept themes, so a theme skipped for being on disk
                                // uses no ID.
                                theme.setThemeId(this.idCounter);
                                this.idCounter++;
                                loaded.add(theme);
                            }
                            if (next >= length) {
                                break;
                            }
                            i = next;
                        }
                    }
                    // Themes are added only after the whole array has parsed; a bad entry midway
                    // throws past this line, so none of that batch is listed, though IDs already
                    // handed out stay used.
                    this.themes.addAll(loaded);
                    // Shuffled in place, so every forced reload shows a new order.
                    Collections.shuffle(this.themes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String config = null;
            try {
                config = ThemeConfigService.getThemeConfig();
            } catch (Exception e) {
            }
            if (config != null) {
                ArrayList loaded = new ArrayList();
                try {
                    JSONArray data = new JSONObject(config).getJSONArray("data");
                    int length = data.length();
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int next = i + 1;
                            JSONObject item = data.getJSONObject(i);
                            ThemeItem theme = new ThemeItem();
                            theme.setPackageName(item.optString("package_name"));
                            String language = Locale.getDefault().getLanguage();
                            Locale locale = Locale.getDefault();
                            String lowerCase = language.toLowerCase(locale);
                            theme.setThemeName(item.optString(lowerCase.equalsIgnoreCase("zh") ? "theme_name_cn" : "theme_name_en"));
                            theme.setFileDir(ThemeUtil.getThemeDir());
                            theme.setPreviewUrl(item.optString("theme_preview"));
                            theme.setNewHotTag(item.optInt("new_hot_tag"));
                            theme.setPrimeTag(item.optInt("prime_tag"));
                            theme.setApkUrl(item.optString("apk_url"));
                            theme.setOnline(true);
                            String apkUrl = theme.getApkUrl();
                            String fileName;
                            if (apkUrl == null) {
                                fileName = null;
                            } else {
                                // Same 19-character trim, and the same "" for a missing or
                                // shorter URL, as the other branch.
                                fileName = apkUrl.substring(Math.min(19, apkUrl.length()));
                            }
                            // skip themes whose file is already on disk
                            if (!new File(theme.getFileDir() + fileName).exists()) {
                                theme.setThemeId(this.idCounter);
                                this.idCounter++;
                                loaded.add(theme);
                            }
                            if (next >= length) {
                                break;
                            }
                            i = next;
                        }
                    }
                    // As in the forced branch, nothing from the batch is listed if any entry fails
                    // to parse.
                    this.themes.addAll(loaded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the download on AsyncTask's thread pool, so several downloads can run at once. It then
     * reports the click and closes the dialog; which is not used.
     */
    private static final void startThemeDownload(ThemeOnlineView themeOnlineView, String apkUrl, String packageName, String themeName, DialogInterface dialogInterface, int which) {
        new ThemeDownloadTask(apkUrl, packageName, themeOnlineView.context, themeName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // executeOnExecutor returns at once, so the event is reported and the dialog closed while
        // the download is still running.
        EventReporter.onEvent(themeOnlineView.context, "theme_click_download");
        dialogInterface.dismiss();
    }

    /**
     * Returns the view's own list, not a copy, so callers see each later reload.
     */
    public static final ArrayList getThemes(ThemeOnlineView view) {
        return view.themes;
    }

    /**
     * Static entry point that takes the view explicitly and forwards every argument unchanged.
     */
    public static void downloadTheme(ThemeOnlineView view, String apkUrl, String packageName, String themeName, DialogInterface dialogInterface, int which) {
        startThemeDownload(view, apkUrl, packageName, themeName, dialogInterface, which);
    }

    /**
     * Loads the cached config without shuffling, replaces any adapter, and sets a grid whose
     * column count comes from the theme_grid_columns_online integer resource.
     */
    public void initGridView() {
        if (this.needsInit) {
            loadThemes(false);
            if (this.adapter != null) {
                // The adapter is only ever created in this method, so one exists here only when an
                // earlier call built it and then threw for want of a binding; it is released
                // before being replaced.
                this.adapter.release();
            }
            this.adapter = new ThemeOnlineAdapter(getContext(), this.themes);
            this.adapter.setOnline(true);
            if (this.binding != null) {
                this.binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.theme_grid_columns_online)));
                this.binding.recyclerView.setAdapter(this.adapter);
                this.adapter.setOnItemClickListener(new ThemeClickListener(this));
                this.needsInit = false;
                return;
            }
            // Reached when initViews has not run: it throws Kotlin's
            // UninitializedPropertyAccessException naming "bind" after the themes were loaded and
            // a new adapter built, and needsInit stays true.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bind");
        }
    }

    public void initViews(Bundle bundle) {
        // Attaches the inflated layout to this view; each call adds another copy, and binding
        // keeps the newest.
        this.binding = TabListBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Before initGridView the adapter is null, so only the list is filled, and initGridView's own
     * load then clears it; a forced, shuffled result does not survive that first initGridView.
     */
    public void refresh(boolean forceRefresh) {
        loadThemes(forceRefresh);
        ThemeOnlineAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    public ThemeOnlineView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Kept for the download task and event reporting, which read it from the view passed to
        // startThemeDownload.
        this.context = context;
    }
}
