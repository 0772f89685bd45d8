/*
 * Writes a 200×50 blue PNG to the app cache and opens the picture preview screen on that file's
 * path. It waits until the photo view has a drawable, then taps outside the picture and expects
 * the preview to have left the driver's activity stack. Native graphics mode lets the PNG really
 * decode.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calderia.cocoi007.ui.activity.PicturePreviewActivity;
import com.luck.picture.lib.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Drawn with real graphics, as the start draws the app, so the picture decodes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturePreviewTest extends AppTestBase {

    @Test
    public void thePreviewShowsThePictureItIsGivenAndATapOutsideItCloses() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        // A picture four times wider than it is tall leaves empty room above it once fitted and
        // centred, and the outside tap below lands in that room.
        Bitmap bitmap = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The stream is closed before the activity opens, so the whole PNG is on disk before
        // anything reads it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putExtra("mediaUrl", picture.getAbsolutePath());
        driver.stack.add(Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup());
        // Polls up to 30 times with 200 ms waits, 6 seconds at most, because the drawable may only
        // arrive after setup; the assertion below fails if it never does.
        for (int i = 0; i < 30 && ((PhotoView) driver.find("photo_view")).getDrawable() == null; i++) driver.waitFor(200);
        PhotoView photo = (PhotoView) driver.find("photo_view");
        assertNotNull(photo.getDrawable());

        // A tap above the (wide, centred) picture.
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        driver.waitFor(500);
        // Passes if the stack is empty or another screen is on top, so either way of closing the
        // preview counts.
        assertTrue(driver.stack.isEmpty() || !(driver.top() instanceof PicturePreviewActivity));
    }
}
