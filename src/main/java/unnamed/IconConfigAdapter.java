/*
 * Fills a RecyclerView with one item per IconConfig in the list. onCreateViewHolder inflates
 * item_icon_config into a binding wrapped in IconConfigViewHolder, and onBindViewHolder sets the
 * title, a preview image and the click handlers. The preview is resolved in two steps, first a
 * bundled asset for preset titles and then a saved file under the external files directory, so the
 * file wins when both exist.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.teltenia.launcher.cool.R;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class IconConfigAdapter extends RecyclerView.Adapter {

    public IconConfigAdapter(HomeActivity homeActivity, List<IconConfig> list) {
        // Calling getClass() on the argument acts as a null check, throwing NullPointerException
        // for a null list. The same idiom recurs in the other methods.
        list.getClass();
        this.activity = homeActivity;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconConfigViewHolder holder = (IconConfigViewHolder) viewHolder;
        holder.getClass();
        // position comes from the RecyclerView and must lie within items, which is read live on
        // every bind.
        IconConfig iconConfig = this.items.get(position);
        iconConfig.getClass();
        ItemIconConfigBinding binding = holder.binding;
        TextView textView = binding.titleText;
        View view = binding.root;
        ImageView imageView = binding.previewImage;
        textView.setText(iconConfig.getTitle());
        // 判断是否属于预设
        if (ArraysKt.contains(com.iconlib.edit.studio.HomeActivity.PRESET_TITLES, iconConfig.getTitle())) {
            // The asset lookup uses the adapter's activity as its context, while the file lookup
            // below uses the item view's context.
            Context context = holder.adapter.activity;
            try {
                // 预览图
                AssetManager assets = context.getAssets();
                // Presets, whose titles are in HomeActivity.PRESET_TITLES, load
                // "<title>/preview.png" from assets. A missing or unreadable asset leaves the
                // image unchanged. The stream is closed once decoded.
                InputStream preview = assets.open(iconConfig.getTitle() + "/preview.png");
                imageView.setImageBitmap(BitmapFactory.decodeStream(preview));
                preview.close();
            } catch (Throwable e) {
                // a missing preview is ignored
            }
        }
        // 添加 预览图
        String title = iconConfig.getTitle();
        Context context = holder.itemView.getContext();
        File externalFilesDir = context.getExternalFilesDir(null);
        // Builds the path <external files dir>/icon_studio/configs/<title>/preview.png, so a title
        // "Blue" gives …/icon_studio/configs/Blue/preview.png.
        File file = new File(
                StringUtils.concat(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null,
                        "/icon_studio/configs") + "/" + title + "/preview.png");
        // This check runs after the asset step, so a saved file replaces any asset preview. An
        // exception while decoding leaves the image as it was.
        if (file.exists()) {
            try {
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } catch (Throwable e) {
                // an unreadable preview is ignored
            }
        }
        view.setOnClickListener(new CaseClickListener(4, holder, iconConfig));
        // The long-click handler receives the adapter, the position captured at bind time and the
        // activity.
        view.setOnLongClickListener(new IconConfigLongClickListener(this, position, this.activity, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself.
        ItemIconConfigBinding binding = (ItemIconConfigBinding) BindingInflater.inflate(inflater, R.layout.item_icon_config, viewGroup, false);
        binding.getClass();
        return new IconConfigViewHolder(this, binding);
    }

    public final HomeActivity activity;
    public List<IconConfig> items;
}
