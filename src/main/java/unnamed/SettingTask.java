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
        PictureEffectSettingActivity a = activity;
        String name = a.effectName;
        ArrayList<String> saved = new ArrayList<>();
        for (int i = 0; a.picturesDir != null && i < a.pickedPaths.size(); i++) {
            Bitmap picture = BitmapFactory.decodeFile((String) a.pickedPaths.get(i));
            if (picture == null) {
                continue;
            }
            Bitmap result;
            if (TextUtils.equals(name, "picture_disc")) {
                result = PictureEffectSettingActivity.applyEffectToBitmap(a.edgeIndex, a, picture);
            } else {
                Bitmap mask = BitmapFactory.decodeResource(a.getResources(),
                        shapeIcon(a, (Integer) a.shapeIds.get(i % a.shapeIds.size())));
                result = mask == null ? picture : PictureEffectSettingActivity.maskWithAlpha(picture, mask);
            }
            String path = a.picturesDir + File.separator + "picture_" + i + ".png";
            PictureEffectSettingActivity.saveBitmapToFile(path, result == null ? picture : result, Bitmap.CompressFormat.PNG);
            saved.add(path);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(a).edit();
        editor.putInt("pref_picture_effect_picture_number_" + name, a.pictureNumber)
                .putInt("pref_picture_effect_screen_" + name, a.screenSelection)
                .putInt("pref_picture_effect_edge_" + name, a.edgeIndex)
                .putInt("pref_picture_effect_size_" + name, a.sizeIndex)
                .putString("pref_picture_effect_shape_" + name, TextUtils.join(";", a.shapeIds))
                .putString("pref_picture_effect_picture_path_origin_" + name, TextUtils.join(";", a.pickedPaths))
                .putString("pref_picture_effect_picture_path_" + name, TextUtils.join(";", saved)).apply();
        a.sendBroadcast(new Intent("action_change_live_effect_item").setPackage(a.getPackageName())
                .putExtra("extra_picture_effect_name", name));
        if (dialog != null) {
            dialog.dismiss();
        }
        a.finish();
    }

    private static int shapeIcon(PictureEffectSettingActivity a, int id) {
        for (Object o : a.shapeItems) {
            SettingItem item = (SettingItem) o;
            if (TextUtils.equals(item.tag, String.valueOf(id))) {
                return item.iconRes;
            }
        }
        return 0;
    }
}
