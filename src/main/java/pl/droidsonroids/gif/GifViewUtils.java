/*
 * Helps image views built from XML show GIFs. initImageView reads the view's attributes into a
 * GifHandle and applies its loop count, which applyLoopCount passes only to GifDrawables.
 * setResource puts a GifDrawable into the image or the background when the resource type is
 * allowed, and reports whether it did.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.GifHandle;

public abstract class GifViewUtils {
	/**
	 * These are the resource types setResource will try to load as a GIF.
	 */
	public static final List SUPPORTED_RESOURCE_TYPE_NAMES = Arrays.asList("raw", "drawable", "mipmap");
	/**
	 * Drawables that are not GifDrawable are ignored.
	 */
	public static void applyLoopCount(Drawable drawable, int loopCount) {
		if (drawable instanceof GifDrawable) {
			GifDrawable gifDrawable = (GifDrawable) drawable;
			gifDrawable.g.w(loopCount);
		}
	}
	public static GifHandle initImageView(ImageView imageView, AttributeSet attrs, int defStyle) {
		// Without attributes, or in the layout editor, a default handle is returned without
		// reading anything.
		if (attrs == null || imageView.isInEditMode()) {
			return new GifHandle();
		}
		GifHandle gifHandle = new GifHandle(imageView, attrs, defStyle);
		int loopCount = gifHandle.loopCount;
		// Negative values skip the calls on the drawable and background.
		if (loopCount >= 0) {
			// Both are set because a GIF can sit in either slot, as setResource shows.
			applyLoopCount(imageView.getDrawable(), loopCount);
			applyLoopCount(imageView.getBackground(), loopCount);
		}
		return gifHandle;
	}

	/**
	 * Returns true only when a GifDrawable was built and set. Other resource types, missing
	 * resources and read failures return false, so the caller can fall back to normal loading.
	 */
	public static boolean setResource(ImageView imageView, boolean isImageDrawable, int resId) {
		Resources resources = imageView.getResources();
		if (resources == null) {
			return false;
		}
		try {
			// An unknown id makes this throw Resources.NotFoundException, which is caught below.
			// For example, a drawable id gives "drawable" and is loaded, while a string id gives
			// "string" and the method returns false.
			String typeName = resources.getResourceTypeName(resId);
			if(SUPPORTED_RESOURCE_TYPE_NAMES.contains(typeName)) {
				// If building the GifDrawable throws IOException, the set below never runs and the
				// view keeps what it had.
				GifDrawable gifDrawable = new GifDrawable(resources, resId);
				// The flag selects the image drawable or the view background.
				if(isImageDrawable) {
					imageView.setImageDrawable(gifDrawable);
				} else {
					imageView.setBackground(gifDrawable);
				}
				return true;
			}
		} catch (IOException | Resources.NotFoundException ignored) {
		}
		return false;
	}
}
