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
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of downloadable themes built from the theme config's "data" array. Themes already present
 * on disk are left out.
 */
public class ThemeOnlineView extends TabView {
    private ThemeOnlineAdapter adapter;
    private TabListBinding binding;
    private Context context;
    private final String TAG = "ThemeOnlineView";
    /**
     * Never reset, so theme ids keep rising across reloads rather than restarting at 0.
     */
    private int idCounter;
    private ArrayList themes = new ArrayList();
    private boolean needsInit = true;

    public ThemeOnlineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * With z true the config comes from loadThemeConfig and the result is shuffled; with z false
     * it comes from getThemeConfig and keeps config order. The list is cleared first, so any
     * config or parse failure leaves it empty.
     */
    private final void loadThemes(boolean z) {
        this.themes.clear();
        if (z) {
            String config = null;
            try {
                config = ThemeConfigService.loadThemeConfig(getContext());
            } catch (Exception e) {
            }
            // A config that throws while loading counts as absent and leaves the list empty.
            if (config != null) {
                ArrayList arrayList = new ArrayList();
                try {
                    JSONArray jSONArray = new JSONObject(config).getJSONArray("data");
                    int length = jSONArray.length();
                    // The loop reads index 0 before testing the bound, so an empty array must be
                    // kept out here.
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int next = i + 1;
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            ThemeItem theme = new ThemeItem();
                            theme.setPackageName(jSONObject.optString("package_name"));
                            StringBuilder sb = new StringBuilder();
                            String language = Locale.getDefault().getLanguage();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(language, "locale.language");
                            Locale locale = Locale.getDefault();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            String lowerCase = language.toLowerCase(locale);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                            // Chinese device languages get "theme_name_cn" and every other
                            // language gets "theme_name_en". A missing key gives an empty name.
                            sb.append(jSONObject.optString(lowerCase.equalsIgnoreCase("zh") ? "theme_name_cn" : "theme_name_en"));
                            theme.setThemeName(sb.toString());
                            theme.setFileDir(ThemeUtil.getThemeDir());
                            theme.setPreviewUrl(jSONObject.optString("theme_preview"));
                            theme.setNewHotTag(jSONObject.optInt("new_hot_tag"));
                            theme.setPrimeTag(jSONObject.optInt("prime_tag"));
                            theme.setApkUrl(jSONObject.optString("apk_url"));
                            theme.setOnline(true);
                            String apkUrl = theme.getApkUrl();
                            String substring;
                            if (apkUrl == null) {
                                substring = null;
                            } else {
                                // Drops the first 19 characters, so a 25-character URL leaves its
                                // last 6. A missing or shorter "apk_url" leaves "", the theme
                                // folder itself, so that theme is not listed.
                                substring = apkUrl.substring(Math.min(19, apkUrl.length()));
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                            }
                            // skip themes whose file is already on disk
                            if (!new File(kotlin.jvm.internal.Intrinsics.stringPlus(theme.getFileDir(), substring)).exists()) {
                                // Only listed themes get ids; themes skipped because they are on
                                // disk use none.
                                theme.setThemeId(this.idCounter);
                                this.idCounter++;
                                arrayList.add(theme);
                            }
                            if (next >= length) {
                                break;
                            }
                            i = next;
                        }
                    }
                    // Items reach this.themes only after the whole array parses. An exception
                    // midway drops them all, though idCounter has already advanced.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        this.themes.add((ThemeItem) it.next());
                    }
                    // Shuffled in place, so every reload with z true shows a new order.
                    Collections.shuffle(this.themes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String config2 = null;
            try {
                config2 = ThemeConfigService.getThemeConfig();
            } catch (Exception e) {
            }
            if (config2 != null) {
                ArrayList arrayList2 = new ArrayList();
                try {
                    JSONArray jSONArray2 = new JSONObject(config2).getJSONArray("data");
                    int length2 = jSONArray2.length();
                    if (length2 > 0) {
                        int i = 0;
                        while (true) {
                            int next = i + 1;
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i);
                            ThemeItem theme = new ThemeItem();
                            theme.setPackageName(jSONObject2.optString("package_name"));
                            StringBuilder sb2 = new StringBuilder();
                            String language2 = Locale.getDefault().getLanguage();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(language2, "locale.language");
                            Locale locale2 = Locale.getDefault();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                            String lowerCase2 = language2.toLowerCase(locale2);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase2, "(this as java.lang.String).toLowerCase(locale)");
                            sb2.append(jSONObject2.optString(lowerCase2.equalsIgnoreCase("zh") ? "theme_name_cn" : "theme_name_en"));
                            theme.setThemeName(sb2.toString());
                            theme.setFileDir(ThemeUtil.getThemeDir());
                            theme.setPreviewUrl(jSONObject2.optString("theme_preview"));
                            theme.setNewHotTag(jSONObject2.optInt("new_hot_tag"));
                            theme.setPrimeTag(jSONObject2.optInt("prime_tag"));
                            theme.setApkUrl(jSONObject2.optString("apk_url"));
                            theme.setOnline(true);
                            String apkUrl2 = theme.getApkUrl();
                            String substring2;
                            if (apkUrl2 == null) {
                                substring2 = null;
                            } else {
                                // Same 19-character trim, and the same "" for a missing or
                                // shorter URL, as the other branch.
                                substring2 = apkUrl2.substring(Math.min(19, apkUrl2.length()));
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
                            }
                            // skip themes whose file is already on disk
                            if (!new File(kotlin.jvm.internal.Intrinsics.stringPlus(theme.getFileDir(), substring2)).exists()) {
                                theme.setThemeId(this.idCounter);
                                this.idCounter++;
                                arrayList2.add(theme);
                            }
                            if (next >= length2) {
                                break;
                            }
                            i = next;
                        }
                    }
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        this.themes.add((ThemeItem) it2.next());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the download on AsyncTask's thread pool, so several downloads can run at once. It then
     * reports the click and closes the dialog; i is not used.
     */
    private static final void startThemeDownload(ThemeOnlineView themeOnlineView, String apkUrl, String packageName, String themeName, DialogInterface dialogInterface, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeOnlineView, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNull(packageName);
        new ThemeDownloadTask(apkUrl, packageName, themeOnlineView.context, themeName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        EventReporter.onEvent(themeOnlineView.context, "theme_click_download");
        dialogInterface.dismiss();
    }

    /**
     * Returns the live list, not a copy, so later reloads change what the caller holds.
     */
    public static final ArrayList getThemes(ThemeOnlineView view) {
        return view.themes;
    }

    public static void downloadTheme(ThemeOnlineView view, String apkUrl, String packageName, String themeName, DialogInterface dialogInterface, int i) {
        startThemeDownload(view, apkUrl, packageName, themeName, dialogInterface, i);
    }

    /**
     * Runs once per view. needsInit is cleared only after the adapter is attached, so initViews
     * must have set binding first or this throws. Uses config order, not shuffled.
     */
    public void initGridView() {
        if (this.needsInit) {
            loadThemes(false);
            ThemeOnlineAdapter oldAdapter = this.adapter;
            if (oldAdapter != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(oldAdapter);
                oldAdapter.release();
            }
            kotlin.jvm.internal.Intrinsics.stringPlus("initGridView: ", Integer.valueOf(this.themes.size()));
            Context viewContext = getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            // The adapter is given this.themes itself; refresh refills that same list in place
            // before notifying.
            this.adapter = new ThemeOnlineAdapter(viewContext, this.themes);
            ThemeOnlineAdapter newAdapter = this.adapter;
            kotlin.jvm.internal.Intrinsics.checkNotNull(newAdapter);
            newAdapter.setOnline(true);
            TabListBinding listBinding = this.binding;
            if (listBinding != null) {
                listBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.theme_grid_columns_online)));
                TabListBinding listBinding2 = this.binding;
                if (listBinding2 != null) {
                    listBinding2.recyclerView.setAdapter(this.adapter);
                    ThemeOnlineAdapter currentAdapter = this.adapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(currentAdapter);
                    currentAdapter.setOnItemClickListener(new ThemeClickListener(this));
                    this.needsInit = false;
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bind");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
    }

    public void initViews(Bundle bundle) {
        // Inflates the list layout and attaches it to this view. initGridView depends on the
        // binding set here.
        TabListBinding inflated = TabListBinding.inflate(LayoutInflater.from(getContext()), this, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
        if (inflated == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bind");
            throw null;
        }
    }

    /**
     * Before initGridView has made an adapter, this only refills the list and nothing is notified.
     */
    public void refresh(boolean z) {
        loadThemes(z);
        ThemeOnlineAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    public ThemeOnlineView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
