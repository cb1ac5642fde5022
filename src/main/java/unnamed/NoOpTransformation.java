/*
 * KeyframeCurve whose apply ignores both progress and the view.
 */
package unnamed;

import android.view.View;

public final class NoOpTransformation extends KeyframeCurve {

	/**
	 * Leaves the transformation untouched.
	 */
	@Override
	public final void apply(float progress, View transformedView) {
	}
}
