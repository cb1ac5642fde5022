/*
 * Talks to the catalogue server over HTTP and keeps its theme list. fetch walks the paged
 * endpoint, gathers items until the server's reported total is reached or a page comes back empty,
 * and wraps them under a chosen key. loadThemeConfig runs fetch for themes, stores the result in a
 * static field and writes it to theme_config.json, which getThemeConfig falls back on. url
 * resolves every path against the configured base, and both fetch and download go through read,
 * one HTTP GET that fails on any status other than 200.
 */
package com.welrovan.lib.theme.config;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.util.ThemeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the theme and wallpaper catalogue. The server's address is the setting "catalogue_url"
 * (default shared preferences; R.string.catalogue_url when unset). The catalogue is read page by
 * page and kept as {"data": [...]}, in memory and in the theme folder.
 */
public final class ThemeConfigService {
    /**
     * The number of items asked for per page. The loop in fetch does not depend on it, since it
     * stops on the total or on an empty page.
     */
    static final int PAGE_SIZE = 4;
    /**
     * The last catalogue reply held in memory. It stays null until loadThemeConfig first succeeds
     * in this process.
     */
    private static String themeConfig;

    private ThemeConfigService() {
    }

    /** Reads all themes from the catalogue, keeps them and returns them. */
    public static String loadThemeConfig(Context context) throws IOException, JSONException {
        String config = fetch(context, "theme", "data");
        // The memory copy is set before the disk write, so if the write fails the fresh list is
        // still held here while the caller gets an IOException.
        themeConfig = config;
        // The mkdirs result is ignored; a folder that cannot be made surfaces as an IOException
        // from the write below.
        new File(ThemeUtil.getThemeDir()).mkdirs();
        Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
        return config;
    }

    /** The themes last read from the catalogue, else the copy kept on disk; null when there is none. */
    public static String getThemeConfig() {
        // The memory copy wins over disk, so after one successful load the file is not read again
        // in this process.
        return themeConfig != null ? themeConfig : getLocalThemeConfig();
    }

    /** The themes read afresh from the catalogue. */
    public static String getThemeConfig(Context context) throws IOException, JSONException {
        return loadThemeConfig(context);
    }

    /** The copy of the themes kept on disk; null when there is none. */
    public static String getLocalThemeConfig() {
        try {
            return new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static File configFile() {
        return new File(ThemeUtil.getThemeDir(), "theme_config.json");
    }

    /** A catalogue path as a full URL on the server set by the setting; full URLs stay as they are. */
    public static URL url(Context context, String path) throws IOException {
        String base = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("catalogue_url", context.getString(R.string.catalogue_url));
        // The path is resolved as a relative URL. With a base ending in /api/,
        // catalogue?kind=theme becomes /api/catalogue?kind=theme; without the trailing slash, the
        // last segment of the base is replaced instead.
        return new URL(new URL(base), path);
    }

    /** All items of one kind, asked for page by page, as {key: [...]}. */
    public static String fetch(Context context, String kind, String key) throws IOException, JSONException {
        JSONArray all = new JSONArray();
        // total starts at 1 so the loop runs at least once; after each page it becomes the count
        // the server reports.
        int total = 1;
        // Example: a total of 10 with 4 per page fetches pages 1, 2 and 3 (4 + 4 + 2 items) and
        // stops once all holds 10. An empty page ends the loop early, so a total larger than the
        // real item count cannot keep it running.
        for (int page = 1; all.length() < total; page++) {
            JSONObject reply = new JSONObject(new String(read(url(context,
                    "catalogue?kind=" + kind + "&page=" + page + "&size=" + PAGE_SIZE)), StandardCharsets.UTF_8));
            // getJSONArray and getInt throw JSONException when the key is missing, which aborts
            // the whole fetch with no partial result.
            JSONArray items = reply.getJSONArray("items");
            if (items.length() == 0) {
                break;
            }
            for (int i = 0; i < items.length(); i++) {
                all.put(items.get(i));
            }
            total = reply.getInt("total");
        }
        // For example, {"data":[item, ...]}; an empty first page yields {"data":[]}.
        return new JSONObject().put(key, all).toString();
    }

    /** Saves the file at a catalogue path to dest. */
    public static void download(Context context, String path, File dest) throws IOException {
        // getParentFile is null for a bare file name, so dest must name a parent folder.
        dest.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(dest)) {
            // The file is opened before the request, so a failed request leaves it created and
            // empty. The whole body is held in memory before it is written.
            out.write(read(url(context, path)));
        }
    }

    private static byte[] read(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Only 200 counts as success; any other status becomes an IOException carrying the URL
            // and the code.
            if (connection.getResponseCode() != 200) {
                throw new IOException(url + ": " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            // disconnect runs on every path, including the error status and a failed read.
            connection.disconnect();
        }
    }
}
