package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.PictureEffectSettingActivity;

/** Kind 13: the cube's stroke swatches (strokeList); a tap makes that stroke strokeGradient. */
public final class StrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PictureEffectSettingActivity activity;
    private final int kind;

    public StrokeAdapter(PictureEffectSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StrokeStyle style = (StrokeStyle) activity.strokeList.get(position);
        GradientDrawable swatch = style.colors.length > 1
                ? new GradientDrawable(GradientDrawable.Orientation.TL_BR, style.colors) : new GradientDrawable();
        if (style.colors.length == 1) {
            swatch.setColor(style.colors[0]);
        }
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setStroke(style == activity.strokeGradient ? 6 : 0, 0xFF33B5E5);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            activity.strokeGradient = style;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return activity.strokeList.size();
    }
}
