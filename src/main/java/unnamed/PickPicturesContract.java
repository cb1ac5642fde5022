package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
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
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return uris;
        }
        ClipData clip = intent.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && intent.getData() != null) {
            uris.add(intent.getData());
        }
        return uris;
    }
}
