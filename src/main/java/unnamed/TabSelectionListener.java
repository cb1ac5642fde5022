package unnamed;

/** Told which tab was tapped. */
public interface TabSelectionListener {
    void onTabSelected(int position);
}
