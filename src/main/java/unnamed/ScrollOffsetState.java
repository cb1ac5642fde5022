/*
 * Compose-backed scroll state. update records the scrollable range from the visible and total
 * sizes, moves the offset so that a newly given rect comes into view, and then clamps the offset
 * to that range.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.ranges.RangesKt;

public final class ScrollOffsetState {
	public static final StateSaver SAVER = AppInfoRepository.createSaver(SaveFunctions.SCROLL_OFFSET, RestoreFunctions.SCROLL_OFFSET);
	public BoundsRect bounds;
	public long contentSize;
	public final ParcelableSnapshotMutableFloatState offset;
	public final ParcelableSnapshotMutableState orientation;
	public final ParcelableSnapshotMutableFloatState viewportSize;

	public ScrollOffsetState(ScrollOrientation orientation, float initialOffset) {
		this.offset = FloatStates.create(initialOffset);
		this.viewportSize = FloatStates.create(0.0f);
		this.bounds = BoundsRect.EMPTY;
		this.contentSize = PackedSizes.DEFAULT;
		this.orientation = MutableStates.create(orientation, StatePolicies.DEFAULT);
	}

	public final void update(ScrollOrientation orientation, BoundsRect rect, int visibleSize, int totalSize) {
		int range = totalSize - visibleSize;
		this.viewportSize.h((float) range);
		ParcelableSnapshotMutableFloatState offsetState = this.offset;
		// Only a change in the rect's left or top triggers scrolling. A rect with the same corner
		// but a new size is ignored.
		if (!(rect.left == this.bounds.left && rect.top == this.bounds.top)) {
			boolean vertical = orientation == ScrollOrientation.Vertical;
			float start = vertical ? rect.top : rect.left;
			float end = vertical ? rect.bottom : rect.right;
			float visibleEnd = offsetState.g() + ((float) visibleSize);
			float delta = 0.0f;
			// With visibleSize 100 and visibleEnd 100, a vertical rect from 150 to 180 gives delta
			// 180 − 100 = 80, which lines its end up with visibleEnd.
			if (end > visibleEnd || (start < offsetState.g() && end - start > ((float) visibleSize))) {
				delta = end - visibleEnd;
			} else if (start < offsetState.g() && end - start <= ((float) visibleSize)) {
				delta = start - offsetState.g();
			}
			offsetState.h(offsetState.g() + delta);
			this.bounds = rect;
		}
		// If visibleSize is greater than totalSize, the range is negative, and coerceIn throws
		// IllegalArgumentException when the minimum is above the maximum.
		offsetState.h(RangesKt.coerceIn(offsetState.g(), 0.0f, (float) range));
	}
}
