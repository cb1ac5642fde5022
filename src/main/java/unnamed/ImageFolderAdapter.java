/*
 * RecyclerView adapter that shows one row per ImageFolder: its name, a count line, a thumbnail of
 * its first image and a select mark. onCreateViewHolder inflates adapter_folder and caches the
 * four child views in a FolderViewHolder, and onBindViewHolder fills them from the folder at that
 * position. showVideo switches every count string between video and picture wording. Row clicks go
 * to a ClickDispatcher built from this adapter, the code 4, the holder and the folder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.teltenia.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageFolderAdapter extends RecyclerView.Adapter {

    /**
     * Row whose select mark is shown; as an int field it starts at 0, so the first row is marked
     * until it is changed.
     */
    public int selectedPosition;

    public OnFolderSelectListener listener;
    public final Context context;
    public final ArrayList folders;
    public final LayoutInflater inflater;
    public final boolean showVideo;

    public ImageFolderAdapter(
            final Context context,
            final ArrayList folders,
            final boolean showVideo) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
        this.showVideo = showVideo;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (folders == null) {
            return 0;
        }
        return folders.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        final ImageFolder imageFolder = (ImageFolder) this.folders.get(position);
        final ArrayList images = imageFolder.images;
        final TextView nameView = folderViewHolder.nameView;
        final ImageView image = folderViewHolder.imageView;
        final TextView sizeView = folderViewHolder.sizeView;
        nameView.setText(imageFolder.name);
        folderViewHolder.selectView.setVisibility((this.selectedPosition == position) ? View.VISIBLE : View.GONE);
        if (images != null && !images.isEmpty()) {
            // The count text is the size plus a singular or plural string: 1 image gives "1 " plus
            // single_picture, and 7 gives "7 " plus more_picture.
            if (images.size() == 1) {
                int res;
                if (showVideo) {
                    res = R.string.single_video;
                } else {
                    res = R.string.single_picture;
                }
                sizeView.setText(images.size() + " " + context.getResources().getString(res));
            } else {
                int res;
                if (showVideo) {
                    res = R.string.more_videos;
                } else {
                    res = R.string.more_picture;
                }
                sizeView.setText(images.size() + " " + context.getResources().getString(res));
            }
            q01 options = q01.b;
            // The thumbnail always comes from the first image and loads through Glide from its uri
            // when set, otherwise from the file at its path.
            if (((Image) images.get(0)).uri != null) {
                ((l24) ((l24) Glide.with(context).load(((Image) images.get(0)).uri).E(false)).j(options))
                        .O(image);
            } else {
                ((l24) ((l24) Glide.with(context).load(new File(((Image) images.get(0)).path)).E(false)).j(options))
                        .O(image);
            }
        } else {
            int res;
            if (showVideo) {
                res = R.string.none_video;
            } else {
                res = R.string.none_picture;
            }
            sizeView.setText(context.getResources().getString(res));
            // Rows are recycled, so clearing the bitmap stops an empty folder from showing the
            // previous folder's thumbnail.
            image.setImageBitmap(null);
        }
        // The click listener is rebuilt on every bind so it refers to the folder now shown in this
        // recycled row.
        folderViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, 4, folderViewHolder, imageFolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        final View view = this.inflater.inflate(R.layout.adapter_folder, parent, false);
        final FolderViewHolder viewHolder = new FolderViewHolder(view);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.iv_image);
        viewHolder.selectView = (ImageView) view.findViewById(R.id.iv_select);
        viewHolder.nameView = (TextView) view.findViewById(R.id.tv_folder_name);
        viewHolder.sizeView = (TextView) view.findViewById(R.id.tv_folder_size);
        return viewHolder;
    }

}
