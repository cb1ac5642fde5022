/*
 * Streams each picked uri into a new origin_ file in the activity's pictures folder. It then
 * replaces the activity's picked path list and picture array with the copies and calls
 * applyEffectToViews to redraw.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures: each is copied into the effect's folder as origin_N, the copies become the picked paths,
 * and the preview shows them.
 */
public final class PickPicturesCallback implements ActivityResultCallback<List<Uri>> {
    private final PictureEffectSettingActivity activity;
    private final int requestCode;

    public PickPicturesCallback(PictureEffectSettingActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onActivityResult(List<Uri> uris) {
        // A null or empty result, or a missing pictures folder, leaves the earlier selection
        // untouched.
        if (uris == null || uris.isEmpty() || activity.picturesDir == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            File copy = new File(activity.picturesDir, "origin_" + System.nanoTime());
            // Both streams close on leaving the try, even when a copy fails.
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(copy.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is cleared and refilled in place, so any holder of the same pickedPaths object
        // sees the new paths.
        activity.pickedPaths.clear();
        activity.pickedPaths.addAll(paths);
        activity.picturePaths = paths.toArray(new String[0]);
        activity.applyEffectToViews();
    }
}
