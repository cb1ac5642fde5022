/*
 * Stateless shared helper that discards the display list recorded in a given RenderNode.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeReleaser {

    public static final RenderNodeReleaser INSTANCE = new RenderNodeReleaser();

    public final void releaseDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
