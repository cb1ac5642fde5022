/*
 * Launcher states, each with two flags: overviewMode is true for OVERVIEW and OVERVIEW_HIDDEN, and
 * showsWorkspace only for SMALL and OVERVIEW.
 */
package unnamed;

public enum LauncherState {
    NORMAL(false, false),
    SPRING_LOADED(false, false),
    SMALL(false, true),
    OVERVIEW(true, true),
    OVERVIEW_HIDDEN(true, false),
    NORMAL_HIDDEN(false, false);

    public final boolean overviewMode;
    public final boolean showsWorkspace;

    LauncherState(boolean overviewMode, boolean showsWorkspace) {
        this.overviewMode = overviewMode;
        this.showsWorkspace = showsWorkspace;
    }


}
