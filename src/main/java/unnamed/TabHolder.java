package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;

/** A tab row: its title and the mark shown on the selected tab. */
public final class TabHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View markView;

    public TabHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tab_title);
        markView = itemView.findViewById(R.id.tab_mark);
    }
}
