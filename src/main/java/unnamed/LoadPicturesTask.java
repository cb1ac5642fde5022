/*
 * Filters the saved picture paths down to files that still exist, adding each remaining one, in
 * the original order, both to pathList and to the activity's loadedPaths. A null originPaths adds
 * nothing, and the dialog, when one is given, is dismissed in every case.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.io.File;
import java.util.ArrayList;

/** Kind 5: fills the picked paths with the saved origin pictures that still exist, then closes the loading dialog. */
public final class LoadPicturesTask implements Runnable {
    private final int kind;
    private final PictureEffectSettingActivity activity;
    private final String[] originPaths;
    private final ArrayList pathList;
    private final AlertDialog dialog;

    public LoadPicturesTask(int kind, PictureEffectSettingActivity activity, String[] originPaths, ArrayList pathList,
                            AlertDialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.originPaths = originPaths;
        this.pathList = pathList;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (originPaths != null) {
            for (String path : originPaths) {
                // A path whose file has since been removed is skipped for both lists, so they gain
                // the same entries.
                if (new File(path).exists()) {
                    pathList.add(path);
                    activity.loadedPaths.add(path);
                }
            }
        }
        // The dialog is optional; with none given, only the lists are filled.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
