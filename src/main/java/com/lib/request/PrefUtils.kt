/*
 * Builds a File for a named app folder, falling back to internal storage; the folder itself is not
 * created here.
 */
package com.lib.request

import android.content.Context
import java.io.File

class PrefUtils {
    companion object {
        /** The app's folder of that name on external storage, or in internal storage without one. */
        fun getStorageDir(context: Context, name: String): File =
            File(context.getExternalFilesDir(null) ?: context.filesDir, name)
    }
}
