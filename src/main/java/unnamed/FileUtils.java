/*
 * Recurses into children first so each folder is empty before its own delete; the result covers
 * only the outer file.
 */
package unnamed;

import java.io.File;

/** Deletes a file, or a folder with all it holds. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean deleteFile(File file) {
        // listFiles gives null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
