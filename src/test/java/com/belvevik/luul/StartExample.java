/*
 * Drives the app under Robolectric with native graphics on a 360 by 640 dp screen. Each screen is
 * launched from a prepared intent and waited on until an image view in it shows the served bitmap.
 * Its whole window is then drawn into a bitmap and written out as a PNG. The comments screen is
 * shot and saved before the gallery is launched.
 */
package com.belvevik.luul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start example (mvn -B test -Dtest=StartExample): plays the host's part, starting the server
 * replacement and launching the app once for each screen with a sample intent, and saves a picture
 * of each screen as target/comments-screen.png and target/gallery-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample extends AppTestSupport {

    @Test
    public void startBothScreens() throws Exception {
        save(start(commentsIntent(), R.id.comment_owner_user_icon), "target/comments-screen.png");
        save(start(galleryIntent(true, false), R.id.user_photos_view_pager), "target/gallery-screen.png");
    }

    /** Launches the app and waits until the first image in the view is the one served */
    private static Activity start(Intent intent, int imageArea) throws InterruptedException {
        Activity activity = launch(intent);
        View area = activity.findViewById(imageArea);
        // When the id names a container rather than an ImageView, as the gallery's view pager
        // does, its first child is taken as the image; if that child is not an ImageView, the cast
        // throws.
        final ImageView image = (ImageView) (area instanceof ImageView ? area : ((android.view.ViewGroup) area).getChildAt(0));
        // The lambda reads the final image and is polled through await until the bitmap behind the
        // view's drawable is 320 pixels wide.
        await(() -> bitmapWidth(image.getDrawable()) == 320);
        return activity;
    }

    private static void save(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must be laid out first; a
        // width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
