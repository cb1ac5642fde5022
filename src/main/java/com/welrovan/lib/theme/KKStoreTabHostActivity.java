/*
 * Shows a tab strip with two tabs and swaps the content area between a theme page and a wallpaper
 * page; page 0 opens first.
 */
package com.welrovan.lib.theme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.fragment.ThemeFragment;
import com.welrovan.lib.theme.fragment.WallpaperFragment;
import com.welrovan.lib.theme.view.ThemeTab;

/** The theme and wallpaper store: a tab for each page. */
public class KKStoreTabHostActivity extends AppCompatActivity {
    private ThemeTab storeTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_store_tab_host);
        storeTab = findViewById(R.id.store_tab);
        storeTab.addTab(0, getString(R.string.store_tab_themes), v -> showPage(0));
        storeTab.addTab(1, getString(R.string.store_tab_wallpapers), v -> showPage(1));
        showPage(0);
    }

    private void showPage(int index) {
        storeTab.selectTab(index);
        // A new page is built on every switch, and commitNow applies it at once without a back
        // stack entry, so Back leaves the store instead of returning to the other tab; any index
        // but 0 gives the wallpaper page.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.store_content, index == 0 ? new ThemeFragment() : new WallpaperFragment()).commitNow();
    }
}
