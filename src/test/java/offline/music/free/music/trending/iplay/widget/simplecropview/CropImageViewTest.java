/*
 * Checks that the output of CropImageView keeps the 9:16 ratio set with setCustomRatio through a
 * first crop, a corner drag and a quarter turn. The view is measured and laid out at 400x400 by
 * hand, so it has a size before the bitmap arrives. Each crop is then run to completion with
 * executeAsSingle().toBlocking().value(), and the size of the resulting bitmap is compared.
 */
package offline.music.free.music.trending.iplay.widget.simplecropview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wallpaper crop: whatever the user drags or turns, the cut keeps the screen's ratio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropImageViewTest {

    @Test
    public void cropKeepsTheRatioAfterDragAndTurn() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setCustomRatio(9, 16, 0);
        view.setImageBitmap(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));

        // the 800x600 image shows as 400x300 from y=50; the largest 9:16 frame is ~169x300
        Bitmap first = view.crop(null).executeAsSingle().toBlocking().value();
        // The frame spans the full shown height of 300 px, which at scale 0.5 is all 600 source
        // rows; its width is then about 169 x 2 ≈ 337.
        assertEquals(600, first.getHeight());
        assertRatio(first, 9, 16);

        // drag the lower right corner inwards: the frame shrinks but keeps 9:16
        long t = SystemClock.uptimeMillis();
        // This is the frame's right edge: centre x 200 plus half the frame width, 300 x 9/16 / 2 =
        // 84.375, which gives 284.375. The touch at y 350 is the frame's bottom edge, 50 + 300.
        float right = 200 + 300 * 9f / 16f / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, 350, 0));
        // Moving 40 px left and 50 px up pulls the corner inwards.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, right - 40, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, right - 40, 300, 0));
        Bitmap smaller = view.crop(null).executeAsSingle().toBlocking().value();
        assertTrue(smaller.getHeight() < first.getHeight());
        assertRatio(smaller, 9, 16);

        // a quarter turn makes the image 600x800; the frame is reset and still 9:16
        view.rotateImage(CropImageView.RotateDegrees.ROTATE_90D, 0);
        Bitmap turned = view.crop(null).executeAsSingle().toBlocking().value();
        assertRatio(turned, 9, 16);
        assertTrue(turned.getWidth() <= 600 && turned.getHeight() <= 800);
    }

    private static void assertRatio(Bitmap bitmap, int x, int y) {
        // whole pixels: within one pixel of the exact ratio
        assertEquals((double) bitmap.getWidth() * y / x, bitmap.getHeight(), (double) y / x + 1);
    }
}
