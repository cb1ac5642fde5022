/*
 * Gives the fixed theme folder under external storage and deletes files or folders recursively.
 * Deletion is depth first, so each folder is empty by the time it is deleted.
 */
package com.welrovan.lib.theme.util;

import android.os.Environment;

import java.io.File;

/** Where downloaded themes are kept. */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    public static String getThemeDir() {
        // Ends with a slash; the callers here join names with new File(dir, name).
        return Environment.getExternalStorageDirectory().getPath() + "/ThemeStore/themes/";
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder; in that case only the
        // path itself is deleted.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result reports only this top-level delete; failed deletes of children are not
        // reported.
        return file.delete();
    }
}
