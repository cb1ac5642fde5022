package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;

import java.util.List;

/** A list of tabs; the selected one shows its mark, and a tap on another tells the listener. */
public final class TabAdapter extends RecyclerView.Adapter<TabHolder> {
    private final List<String> titles;
    public Object listener;
    public int selectedValue;
    public int selectedPosition;

    public TabAdapter(List<String> titles, TabSelectionListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.markView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new TabClickListener(this, position, holder, position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
