/*
 * Robolectric tests that each pin one behaviour of a small class: a stream over a ByteBuffer at
 * its end, TopicList as a set key that ignores order, the alpha of ColorPickerDrawable's highlight
 * paint, and how PageLayout measures. The swatch and the layout take their resources from the
 * shared application context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import com.welrovan.select.view.PageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Parts in the build that no job of their own runs. */
@RunWith(RobolectricTestRunner.class)
public class NoJobPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aByteBufferStreamSkipsNothingOnceAllIsRead() {
        ByteBufferInputStream in = new ByteBufferInputStream(ByteBuffer.wrap(new byte[] {1, 2, 3}));
        // Only 3 bytes remain, so skipping 5 is expected to report 3. After that, skip gives 0 and
        // read gives -1.
        assertEquals(3, in.skip(5));
        assertEquals(0, in.skip(1));
        assertEquals(-1, in.read());
    }

    @Test
    public void topicListsInAnyOrderAreOneKey() {
        HashSet<TopicList> keys = new HashSet<>();
        keys.add(new TopicList(new ArrayList<>(Arrays.asList("news", "sport"))));
        keys.add(new TopicList(new ArrayList<>(Arrays.asList("sport", "news"))));
        // The same topics in another order are expected to be equal with the same hash, so the set
        // keeps one entry.
        assertEquals(1, keys.size());
    }

    @Test
    public void aFadedSwatchFadesItsColourCircleFromTheColoursOwnAlpha() {
        ColorPickerDrawable swatch = new ColorPickerDrawable(context.getResources(), 0x80FF0000);
        swatch.setAlpha(255);
        // The colour's own alpha is 0x80. At full drawable alpha the highlight keeps 0x80, and at
        // 0 it drops to 0.
        assertEquals(0x80, swatch.highlightPaint.getAlpha());
        swatch.setAlpha(0);
        assertEquals(0, swatch.highlightPaint.getAlpha());
    }

    @Test
    public void aPageLayoutWrapsItsCellAndTakesChildrenWithoutParams() {
        PageLayout page = new PageLayout(context, Robolectric.buildAttributeSet().build());
        page.addView(new View(context));
        // wrap-content width, inside a vertical scroller
        page.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Offered up to 1000 wide, the page is expected to take a 200 by 250 size, and the bare
        // View added with no params is expected to measure 200 wide.
        assertEquals(200, page.getMeasuredWidth());
        assertEquals(250, page.getMeasuredHeight());
        assertEquals(200, page.getChildAt(0).getMeasuredWidth());
    }
}
