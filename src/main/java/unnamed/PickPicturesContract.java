/*
 * Contract with no input that asks ACTION_GET_CONTENT for openable images, with multiple selection
 * allowed, and reads the result through MediaPickRequest.Contract's parsing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.List;

/** Picks pictures for a live effect (request code 3, 5 or 12 by effect): several images, their uris back. */
public final class PickPicturesContract extends ActivityResultContract<Void, List<Uri>> {
    public final int requestCode;

    public PickPicturesContract(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public Intent createIntent(Context context, Void input) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        // The same rules apply as there: an empty list on cancel, ClipData uris first, otherwise
        // the single data uri.
        return new MediaPickRequest.Contract().parseResult(resultCode, intent);
    }
}
