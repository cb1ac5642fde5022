/*
 * Describes a media pick as a set of MIME types, an item limit and a tab. The nested contract
 * turns it into an ACTION_GET_CONTENT intent and reads the result back as a list of uris. The
 * limit defaults to PickerLimits, and the intent only learns whether more than one pick is
 * allowed.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for the system's media picker: which media, how many, which tab (the served androidx.activity 1.2.4
 * has no PickVisualMediaRequest). {@link Contract} turns it into a content pick and returns the picked uris.
 */
public final class MediaPickRequest {
    /** A kind of media the picker shows. */
    public interface MediaType {
        String[] mimeTypes();
    }

    public MediaType mediaType = DefaultMediaType.INSTANCE;
    public int maxItems = PickerLimits.getMaxItems();
    public PickerTab tab = PickerTab.DEFAULT;

    public static final class Contract extends ActivityResultContract<MediaPickRequest, List<Uri>> {
        @Override
        public Intent createIntent(Context context, MediaPickRequest request) {
            String[] types = request.mediaType.mimeTypes();
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(types.length == 1 ? types[0] : "*/*").putExtra(Intent.EXTRA_MIME_TYPES, types)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.maxItems > 1);
        }

        @Override
        public List<Uri> parseResult(int resultCode, Intent intent) {
            List<Uri> uris = new ArrayList<>();
            // A cancelled pick or a missing intent yields an empty list, never null.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return uris;
            }
            ClipData clip = intent.getClipData();
            // Multiple picks arrive as ClipData items, and their uris are read in order.
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            // A single pick may come only as the intent's data, so it is used when ClipData gave
            // nothing.
            if (uris.isEmpty() && intent.getData() != null) {
                uris.add(intent.getData());
            }
            return uris;
        }
    }
}
