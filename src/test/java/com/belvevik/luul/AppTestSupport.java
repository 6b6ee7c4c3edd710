/*
 * Shared base for the tests. Before each test it starts a ServerReplacement on a free port and
 * writes its address into the server setting; after the test it stops it. The intent builders read
 * that setting back, so image URLs and posts all reach the replacement. await and settle bridge
 * the app's background threads and the Robolectric main looper, which does not run by itself.
 */
package com.belvevik.luul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.belvevik.luul.model.UserAlbum;
import com.belvevik.luul.model.UserPhotos;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import luulserver.ServerReplacement;

/**
 * Runs the server replacement around each test, launches the app with the sample intents of the two
 * screens, and waits for background work
 */
public abstract class AppTestSupport {

    protected ServerReplacement server;

    /** Starts the server replacement on a free port and points the app's server setting at it */
    @Before
    public void startServer() throws Exception {
        server = new ServerReplacement(0);
        // commit writes synchronously, so the setting is in place before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NbsBaseApplication.PREF_SERVER_URL, "http://127.0.0.1:" + server.port()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static MainActivity launch(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the fragment is attached
        // and its views exist when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The launch intent of a signed-in user (7) at a place, for home feed 42 of type 5 */
    private static Intent launchIntent() {
        // Every screen intent starts from these extras; the tests rely on user 7 and feed 42.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("user_id", 7).putExtra("email", "ann@example.com")
                .putExtra("home_feed_id", 42).putExtra("home_feed_type", 5)
                .putExtra("latitude", 59.91).putExtra("longitude", 10.75);
    }

    /** The comments screen of an event, its end date hidden, its image served as user photo 1 */
    public static Intent commentsIntent() {
        // Because the image URL is built from the setting, startServer must have run first.
        return launchIntent().putExtra("category_title", "Events")
                .putExtra("image_url", NbsBaseApplication.getInstance().getServerUrl() + "/nbsimages/userphotos/1.png")
                .putExtra("feed_title", "Concert in the park").putExtra("date", "16 Dec")
                .putExtra("start_date", "20 Dec").putExtra("end_date", "21 Dec").putExtra("end_date_visible", View.GONE)
                .putExtra("distance", "1.2 km").putExtra("likes_count", "12")
                .putExtra("feed_description", "Bring a blanket");
    }

    /**
     * A gallery of user photos 1 (public, in user 9's album), 2 (private, no album) and 3 (public, with a
     * description)
     */
    public static Intent galleryIntent(boolean editable, boolean fromPrivateProfile) {
        String base = NbsBaseApplication.getInstance().getServerUrl() + "/nbsimages/";
        ArrayList<UserPhotos> photos = new ArrayList<UserPhotos>();
        // Photo 1 has an album owned by user 9, so profile-photo requests for it name user 9
        // rather than 7.
        photos.add(new UserPhotos(1, new UserAlbum(9), true, "", base, "userphotos/1.png"));
        // Photo 2 is private and has a null album and description, which covers the null cases.
        photos.add(new UserPhotos(2, null, false, null, base, "userphotos/2.png"));
        photos.add(new UserPhotos(3, null, true, "Sunset at the pier", base, "userphotos/3.png"));
        return launchIntent().putExtra("photo_list", photos).putExtra("editable", editable)
                .putExtra("from_private_profile", fromPrivateProfile);
    }

    /** Runs the main looper until the condition holds, for five seconds at most */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make the five seconds. The condition is checked before each round,
        // so one that already holds costs no wait.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs results that background work posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits long enough for a request that was sent to reach the server, so that none can be seen to be missing */
    public static void settle() throws InterruptedException {
        // Unlike await there is no condition to poll, because the check is for something that did
        // not arrive.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The width of the bitmap that an image view shows, or -1 while it shows none */
    public static int bitmapWidth(Drawable drawable) {
        // Each test image has its own width, so the width tells which image a view is showing.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }
}
