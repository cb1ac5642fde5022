/*
 * Commits the settings screen in one run. It decodes each picked copy, processes and saves it,
 * then stores the resulting paths together with the screen, edge, size, shape and count choices
 * under keys ending in the effect name. Afterwards it broadcasts the change within the app's own
 * package, dismisses any dialog and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lib.liveeffect.PictureEffectSettingActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Saves a picture effect's settings (Done is mode 0, saveAndExit mode 2): each picked picture is framed by the
 * chosen edge (picture_disc) or cut to the chosen shapes in turn (the other effects) and written as picture_N.png
 * into the effect's folder; the choices and both path lists go to the preferences, the launcher is told
 * ("action_change_live_effect_item"), and the screen closes.
 */
public final class SettingTask implements Runnable {
    private final PictureEffectSettingActivity activity;
    private final AlertDialog dialog;
    private final int mode;

    public SettingTask(PictureEffectSettingActivity activity, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        String name = activity.effectName;
        ArrayList<String> saved = new ArrayList<>();
        // With no pictures folder the loop never runs, and an empty processed path list is saved.
        for (int i = 0; activity.picturesDir != null && i < activity.pickedPaths.size(); i++) {
            Bitmap picture = BitmapFactory.decodeFile((String) activity.pickedPaths.get(i));
            // Undecodable files are skipped but still use up their index: with the second of three
            // unreadable, the files are picture_0.png and picture_2.png.
            if (picture == null) {
                continue;
            }
            Bitmap result;
            if (TextUtils.equals(name, "picture_disc")) {
                result = PictureEffectSettingActivity.applyEffectToBitmap(activity.edgeIndex, activity, picture);
            } else {
                Bitmap mask = BitmapFactory.decodeResource(activity.getResources(),
                        shapeIcon(activity, (Integer) activity.shapeIds.get(i % activity.shapeIds.size())));
                // A mask that fails to decode leaves the picture uncut.
                result = mask == null ? picture : PictureEffectSettingActivity.maskWithAlpha(picture, mask);
            }
            String path = activity.picturesDir + File.separator + "picture_" + i + ".png";
            // When processing returns null, the original picture is written instead.
            PictureEffectSettingActivity.saveBitmapToFile(path, result == null ? picture : result, Bitmap.CompressFormat.PNG);
            saved.add(path);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // The keys pair with PictureEffectPrefs' readers, and lists are joined with ";" just as it
        // splits them. The origin list keeps the picked copies, while the plain list keeps the
        // processed files.
        editor.putInt("pref_picture_effect_picture_number_" + name, activity.pictureNumber)
                .putInt("pref_picture_effect_screen_" + name, activity.screenSelection)
                .putInt("pref_picture_effect_edge_" + name, activity.edgeIndex)
                .putInt("pref_picture_effect_size_" + name, activity.sizeIndex)
                .putString("pref_picture_effect_shape_" + name, TextUtils.join(";", activity.shapeIds))
                .putString("pref_picture_effect_picture_path_origin_" + name, TextUtils.join(";", activity.pickedPaths))
                .putString("pref_picture_effect_picture_path_" + name, TextUtils.join(";", saved)).apply();
        // setPackage limits delivery to receivers in this app.
        activity.sendBroadcast(new Intent("action_change_live_effect_item").setPackage(activity.getPackageName())
                .putExtra("extra_picture_effect_name", name));
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }

    /**
     * Returns the icon of the shape item whose tag equals the id as text, or 0 when none matches.
     */
    private static int shapeIcon(PictureEffectSettingActivity activity, int id) {
        for (Object o : activity.shapeItems) {
            SettingItem item = (SettingItem) o;
            if (TextUtils.equals(item.tag, String.valueOf(id))) {
                return item.iconRes;
            }
        }
        return 0;
    }
}
