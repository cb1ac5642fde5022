package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.GifHandle;

public abstract class f {
	/**
	 * These are the resource types c will try to load as a GIF.
	 */
	public static final List a = Arrays.asList("raw", "drawable", "mipmap");
	/**
	 * Drawables that are not GifDrawable are ignored.
	 */
	public static void a(Drawable drawable, int position) {
		if (drawable instanceof GifDrawable) {
			GifDrawable gifDrawable = (GifDrawable) drawable;
			gifDrawable.g.w(position);
		}
	}
	public static GifHandle b(ImageView imageView, AttributeSet attrs, int defStyle) {
		// Without attributes, or in the layout editor, a default handle is returned without
		// reading anything.
		if (attrs == null || imageView.isInEditMode()) {
			return new GifHandle();
		}
		GifHandle gifHandle = new GifHandle(imageView, attrs, defStyle);
		int imageResourceId = gifHandle.imageResourceId;
		// Negative values skip the calls on the drawable and background.
		if (imageResourceId >= 0) {
			a(imageView.getDrawable(), imageResourceId);
			a(imageView.getBackground(), imageResourceId);
		}
		return gifHandle;
	}

	/**
	 * Returns true only when a GifDrawable was built and set. Other resource types, missing
	 * resources and read failures return false, so the caller can fall back to normal loading.
	 */
	public static boolean c(ImageView imageView, boolean isImageDrawable, int resId) {
		Resources resources = imageView.getResources();
		if (resources == null) {
			return false;
		}
		try {
			String typeName = resources.getResourceTypeName(resId);
			if(a.contains(typeName)) {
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
