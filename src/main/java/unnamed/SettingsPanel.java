package unnamed;

import com.teltenia.launcher.cool.R;

/** Makes the live effect item for an effect name. */
public final class SettingsPanel {
    private SettingsPanel() {
    }

    /** The picture effects by type 0..3, "cube_photo", "wave"; null for an unknown name. */
    public static LiveEffectItem createLiveEffectItem(String name) {
        String[] pictures = {"picture_disc", "picture_paper", "picture_bubbles", "pendulums"};
        for (int type = 0; type < pictures.length; type++) {
            if (pictures[type].equals(name)) {
                return new PictureEffectItem(0, 0, type, name, false);
            }
        }
        if ("cube_photo".equals(name)) {
            return new CubeEffectItem(name, 0, 0, false);
        }
        return "wave".equals(name) ? new WaveEffectItem(R.drawable.ic_wave) : null;
    }
}
