/*
 * Reacts to a single picked photo by opening CropPhotoActivity with that photo's Uri, the theme's
 * frame setting and the photo slot to fill. frameType is fixed at construction and selects the
 * frame name that is sent: 0, 1 and 2 each have their own name, and any other value falls back to
 * a fourth. A null Uri starts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.liblauncher.photoframe.CropPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public final class CropPhotoCallback implements PhotoPickListener {

    public final Context mContext;
    /**
     * photoIndex is sent unchanged as the which_photo extra.
     */
    public final int photoIndex;
    public final FrameConfig mTheme;
    /**
     * frameType picks the type_frame string in onPhotoPicked. Values other than 0, 1 and 2 are not
     * rejected; they fall through to the default frame name.
     */
    public final int frameType;

    public CropPhotoCallback(FrameConfig theme, Context mContext, int photoIndex, int frameType) {
        this.frameType = frameType;
        this.mTheme = theme;
        this.mContext = mContext;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onImagesSelected(List uris) {
        switch (frameType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }
    @Override
    public void onPhotoPicked(Uri uri) {
        // All four branches build the same Intent and differ only in the type_frame string. For
        // example, frameType 1 sends Frame25, and frameType 7 reaches the default branch and sends
        // Frame17.
        switch (frameType) {
            case 0:
                // With a null Uri the launch is skipped, and the method returns without any side
                // effect.
                if (uri != null) {
                    // The extra under is_select_images_uri is a list, and on this path it always
                    // holds exactly one Uri.
                    ArrayList<Uri> imagesList = new ArrayList<>();
                    imagesList.add(uri);
                    Intent intent = new Intent(mContext, CropPhotoActivity.class);
                    intent.putExtra("type_frame", "Frame21");
                    // mTheme.themeFrame is read when the photo is picked, not when this callback
                    // was built, so the value sent is whatever the theme holds at that moment.
                    intent.putExtra("theme_frame", mTheme.themeFrame);
                    intent.putExtra("which_photo", photoIndex);
                    intent.putExtra("is_select_images_uri", imagesList);
                    mContext.startActivity(intent);
                }
                break;
            case 1:
                if (uri != null) {
                    ArrayList<Uri> imagesList = new ArrayList<>();
                    imagesList.add(uri);
                    Intent intent = new Intent(mContext, CropPhotoActivity.class);
                    intent.putExtra("type_frame", "Frame25");
                    intent.putExtra("theme_frame", mTheme.themeFrame);
                    intent.putExtra("which_photo", photoIndex);
                    intent.putExtra("is_select_images_uri", imagesList);
                    mContext.startActivity(intent);
                }
                break;
            case 2:
                if (uri != null) {
                    ArrayList<Uri> imagesList = new ArrayList<>();
                    imagesList.add(uri);
                    Intent intent = new Intent(mContext, CropPhotoActivity.class);
                    intent.putExtra("type_frame", "Frame26");
                    intent.putExtra("theme_frame", mTheme.themeFrame);
                    intent.putExtra("which_photo", photoIndex);
                    intent.putExtra("is_select_images_uri", imagesList);
                    mContext.startActivity(intent);
                }
                break;
            default:
                if (uri != null) {
                    ArrayList<Uri> imagesList = new ArrayList<>();
                    imagesList.add(uri);
                    Intent intent = new Intent(mContext, CropPhotoActivity.class);
                    intent.putExtra("type_frame", "Frame17");
                    intent.putExtra("theme_frame", mTheme.themeFrame);
                    intent.putExtra("which_photo", photoIndex);
                    intent.putExtra("is_select_images_uri", imagesList);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    private void refreshList(List list) {
    }

    private void updateList(List list) {
    }

    private void clearSelection(List list) {
    }

    private void notifyItems(List list) {
    }
}
