/*
 * Drives the picture-effect setting screen for the effect named pendulums from start to finish.
 * Two solid-colour photos are written to the cache and their paths are stored in the default
 * SharedPreferences. The activity is then started with the effect name as an extra, its animated
 * preview is inspected, a size is picked and Done is pressed. Afterwards the test checks the
 * stored size index, checks that the saved pictures were re-cut to a shape with transparent
 * corners, and checks the change broadcast.
 */
package com.lib.liveeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AnimatedBitmapView;

/**
 * Native graphics give real pixel data, so the alpha of the saved PNGs can be tested.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEffectSettingActivityTest {
    @Test
    public void doneSavesShapedPicturesAndChoicesAndThePreviewCyclesThePictures() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String[] origins = new String[2];
        for (int i = 0; i < 2; i++) {
            Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            // Red and blue make the two photos differ, so each becomes a distinct frame.
            photo.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            origins[i] = file.getPath();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The origin list and the current list are both seeded with the same ';'-joined paths.
        // Each key ends in the effect name that is passed as the extra below.
        prefs.edit().putString("pref_picture_effect_picture_path_origin_pendulums", String.join(";", origins))
                .putString("pref_picture_effect_picture_path_pendulums", String.join(";", origins)).apply();
        // setup() takes the activity through create, start and resume, so the preview is built
        // from the seeded paths before the test looks at it.
        ActivityController<PictureEffectSettingActivity> controller = Robolectric.buildActivity(
                PictureEffectSettingActivity.class, new Intent(app, PictureEffectSettingActivity.class)
                        .putExtra("extra_picture_effect_name", "pendulums")).setup();
        PictureEffectSettingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        AnimatedBitmapView preview = (AnimatedBitmapView) activity.surfaceView.renderer;
        assertEquals(2, preview.frames.size());
        // There is one frame per seeded picture but four positions, so the positions do not map
        // one-to-one onto frames.
        assertEquals(4, preview.positions.size());
        // Setting elapsedTime by hand moves the animation without a clock. At 900 the current
        // frame is index 1, so the preview has already cycled from the first picture to the
        // second.
        preview.elapsedTime = 900;
        assertEquals(1, preview.currentFrameIndex());

        // Clicks the first size option; the stored size further down is this adapter position, 0.
        activity.sizeRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(com.teltenia.launcher.cool.R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // The default of -1 makes the assert fail if the size was never written at all.
        assertEquals(0, prefs.getInt("pref_picture_effect_size_pendulums", -1));
        String[] saved = prefs.getString("pref_picture_effect_picture_path_pendulums", "").split(";");
        assertEquals(2, saved.length);
        Bitmap shaped = BitmapFactory.decodeFile(saved[0]);
        // A transparent corner with an opaque centre shows that the saved file is the shaped copy
        // and not the 40x40 solid photo, whose corners would be opaque.
        assertEquals(0, Color.alpha(shaped.getPixel(0, 0)));
        assertNotEquals(0, Color.alpha(shaped.getPixel(shaped.getWidth() / 2, shaped.getHeight() / 2)));
        // Pressing Done sends the live-effect change action as the first broadcast of this test.
        assertEquals("action_change_live_effect_item",
                shadowOf((android.app.Application) app).getBroadcastIntents().get(0).getAction());
    }
}
