/*
 * Runs a theme download as an AsyncTask. The background step saves the archive to the cache
 * folder, unzips every file entry into a folder named after the theme, and deletes the archive
 * whatever happens. On the main thread, the result becomes a toast and, on success, the install
 * broadcast that makes ThemeChangeReceiver reload the tabs.
 */
package com.welrovan.lib.theme.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.config.ThemeConfigService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a theme archive from the catalogue and unpacks it into the theme folder under the theme's
 * name; then tells the store with com.welrovan.lib.themeaction_installed_theme.
 */
public class ThemeDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final String packageName;
    private final Context context;
    private final String themeName;

    public ThemeDownloadTask(String url, String packageName, Context context, String themeName) {
        this.url = url;
        this.packageName = packageName;
        this.context = context;
        this.themeName = themeName;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File archive = new File(context.getCacheDir(), packageName + ".zip");
        File dir = new File(ThemeUtil.getThemeDir(), themeName);
        try {
            ThemeConfigService.download(context, url, archive);
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File out = new File(dir, entry.getName());
                    // Folder entries are skipped; folders come from each file's parent path
                    // instead, which also covers archives that list no folder entries.
                    if (entry.isDirectory()) {
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    // Files.copy reads the zip stream only to the end of the current entry.
                    // REPLACE_EXISTING overwrites files left from an earlier download of the same
                    // theme.
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // An archive with no file entries creates no folder, so the result is false without an
            // exception, unless the folder was already there.
            return dir.isDirectory();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the theme folder is removed, including files unpacked so far and anything
            // already under that name.
            ThemeUtil.deleteFile(dir.getPath());
            return false;
        } finally {
            archive.delete();
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        Toast.makeText(context, done ? R.string.theme_downloaded : R.string.theme_download_failed, Toast.LENGTH_SHORT).show();
        if (done) {
            context.sendBroadcast(new Intent("com.welrovan.lib.themeaction_installed_theme"));
        }
    }
}
