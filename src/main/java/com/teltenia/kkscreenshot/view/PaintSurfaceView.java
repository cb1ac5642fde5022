/*
 * Lets the user draw freehand on a copy of a picture. setBitmap makes a mutable ARGB_8888 copy
 * with its own Canvas, and a matrix fits that copy, centred, into the view. Touches are mapped
 * back to picture coordinates through the inverse matrix and collected in a Path, which onDraw
 * paints over the picture while the finger moves. On lift the path is drawn into the copy, which
 * getBitmap returns. A colour or width change applies to the live path and to every stroke
 * finished after it.
 */
package com.teltenia.kkscreenshot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view and draws the user's strokes into it, in the pen's colour and width.
 */
public class PaintSurfaceView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Picture to view coordinates, and back. */
	private final Matrix matrix = new Matrix();
	private final Matrix inverse = new Matrix();

	/** The stroke being drawn, in picture coordinates. */
	private final Path path = new Path();

	private Bitmap bitmap;

	private Canvas bitmapCanvas;

	private PenSelectListener listener;

	public PaintSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(Color.RED);
		// The default is 4 dp in pixels, e.g. 8 px at density 2. Strokes are drawn under the
		// fitting matrix and into the picture itself, so this width is in picture pixels and looks
		// thinner on screen when the picture is scaled down.
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void setListener(PenSelectListener listener) {
		this.listener = listener;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
	}

	/** Shows an editable copy of the picture (none when null). */
	public void setBitmap(Bitmap picture) {
		bitmap = picture == null ? null : picture.copy(Bitmap.Config.ARGB_8888, true);
		bitmapCanvas = bitmap == null ? null : new Canvas(bitmap);
		updateMatrix();
		invalidate();
	}

	/** The picture with the strokes drawn so far. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	private void updateMatrix() {
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			// CENTER scales evenly to fit, then centres: a 1000x500 picture in a 500x500 view is
			// scaled by 0.5 to 500x250 and shifted down (500-250)/2 = 125 px.
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			matrix.invert(inverse);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float[] point = { event.getX(), event.getY() };
		// Converts the touch in place from view to picture coordinates, so the live path matches
		// what bitmapCanvas later draws.
		inverse.mapPoints(point);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			path.reset();
			path.moveTo(point[0], point[1]);
			if (listener != null) {
				listener.onPenSelected();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(point[0], point[1]);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(point[0], point[1]);
			// The finished stroke goes into the picture with the current paint, then the path is
			// cleared so onDraw does not paint it a second time.
			bitmapCanvas.drawPath(path, paint);
			path.reset();
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}
}
