/*
 * Shared constants for drawing and animation code: boxed Float sizes, reusable point, path, scale
 * and filter objects, an empty tag array, a default typeface, a tiny bitmap and a text key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

/**
 * Interface fields are implicitly public static final. The PointF, Path, ScaleXY and
 * ColorFilter objects are single shared instances, so a change made by one caller is seen by every
 * other user.
 */
public interface StyleConstants {
    PointF anchorPoint = new PointF();
    PointF controlPoint = new PointF();
    Float titleSize = 15.0f;
    Float subtitleSize = 16.0f;
    Float captionSize = 17.0f;
    PointF centerPoint = new PointF();
    PointF originPoint = new PointF();
    Float zeroValue = 0.0f;
    PointF offsetPoint = new PointF();
    ScaleXY pathHelper = new ScaleXY();
    Float unitScale = 1.0f;
    /**
     * defaultScale and fallbackScale are the same Float object as zeroValue, so identity
     * comparisons against zeroValue succeed.
     */
    Float defaultScale = zeroValue;
    Float fallbackScale = defaultScale;
    Float sizeTwo = 2.0f;
    Float sizeThree = 3.0f;
    Float sizeFour = 4.0f;
    Float sizeFive = 5.0f;
    Float sizeSix = 6.0f;
    Float sizeSeven = 7.0f;
    Float sizeEight = 8.0f;
    Float sizeNine = 9.0f;
    Float sizeTen = 10.0f;
    Float sizeEleven = 11.0f;
    Float sizeTwelve = 12.0f;
    Float sizeTwelvePointOne = 12.1f;
    Float sizeThirteen = 13.0f;
    Float sizeFourteen = 14.0f;
    /**
     * These three alias the 15, 16 and 17 values above rather than creating new boxed Floats.
     */
    Float titleSizeRef = titleSize;
    Float subtitleSizeRef = subtitleSize;
    Float captionSizeRef = captionSize;
    Float sizeEighteen = 18.0f;
    ColorFilter colorFilter = new ColorFilter();
    Integer[] emptyTags = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * This 1x1 ALPHA_8 bitmap is created once, when the interface is first initialized.
     */
    Bitmap sampleBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * Because the value comes from a method call, it is not a compile-time constant, so callers
     * read the field at run time instead of inlining the string.
     */
    String dynamicTextKey = initDynamicTextKey();
    Path emptyPath = new Path();

    static String initDynamicTextKey() {
        return "dynamic_text";
    }

}
