/*
 * Drives the gallery through MainActivity with galleryIntent's three photos. It checks paging,
 * image loading and the dimming of hidden photos on a private profile. Delete, set-as-profile and
 * the privacy lock must each post to the server replacement only after the dialog's positive
 * button, naming the right user and photo. Recreating keeps the current page and the open lock
 * dialog, and a read-only gallery hides the controls.
 */
package com.belvevik.luul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest extends AppTestSupport {

    private static MainActivity launch(boolean editable, boolean fromPrivateProfile) {
        return launch(galleryIntent(editable, fromPrivateProfile));
    }

    /** Swipes to the page and returns its photo view */
    private static ImageView page(MainActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.user_photos_view_pager);
        // Jumping without a smooth scroll and then idling lays the pages out at their final
        // offsets.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // neighbouring pages the pager keeps sit beside it.
            if (child.getLeft() == pager.getScrollX()) {
                return (ImageView) child;
            }
        }
        throw new AssertionError("no page at " + position);
    }

    /** Taps the control, then the dialog's button */
    private static void answer(MainActivity activity, int control, int button) {
        activity.findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog that the control opened is the latest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesLoadEachPhotoAndDimHiddenOnesOnAPrivateProfile() throws Exception {
        MainActivity activity = launch(false, true);
        // The adapter has one page for each photo in the intent.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.user_photos_view_pager)).getAdapter().getCount());
        final ImageView first = page(activity, 0);
        await(() -> bitmapWidth(first.getDrawable()) == 320);
        // A public photo gets no background.
        assertNull(first.getBackground());

        final ImageView hidden = page(activity, 1);
        await(() -> bitmapWidth(hidden.getDrawable()) == 240);
        assertNotNull(hidden.getBackground());
        // On a private profile, a hidden photo gets a background and an image alpha of 150.
        assertEquals(150, hidden.getImageAlpha());

        // the description is tried first; it is no image URL, so the photo's URL serves
        final ImageView described = page(activity, 2);
        await(() -> bitmapWidth(described.getDrawable()) == 300);

        // The same hidden photo outside a private profile is expected to report alpha 0.
        assertEquals(0, page(launch(false, false), 1).getImageAlpha());
    }

    @Test
    public void deleteSendsTheAlbumOwnersPhotoOnYesOnly() throws Exception {
        MainActivity activity = launch(true, false);
        // Cancel sends nothing, so photo 1 is still on the server after settling.
        answer(activity, R.id.delete_button, DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertTrue(server.photos.containsKey("1"));

        answer(activity, R.id.delete_button, DialogInterface.BUTTON_POSITIVE);
        // Yes removes photo 1 from the server.
        await(() -> !server.photos.containsKey("1"));
    }

    @Test
    public void setAsProfilePhotoSendsTheAlbumOwnerElseTheLoggedOnUser() throws Exception {
        MainActivity activity = launch(true, false);
        answer(activity, R.id.set_as_profile_button, DialogInterface.BUTTON_POSITIVE);
        // Photo 1's album belongs to user 9, so user 9 is sent with photo 1.
        await(() -> "1".equals(server.profilePhotos.get("9")));

        page(activity, 1);
        answer(activity, R.id.set_as_profile_button, DialogInterface.BUTTON_POSITIVE);
        // Photo 2 has no album, so the signed-on user 7 is sent instead.
        await(() -> "2".equals(server.profilePhotos.get("7")));
    }

    @Test
    public void lockChangesThePrivacyThatIsPickedOnChangeOnly() throws Exception {
        MainActivity activity = launch(true, false);
        activity.findViewById(R.id.private_photo_control_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select an action", shadowOf(dialog).getTitle().toString());
        // For a public photo, the first action makes it private.
        assertEquals("Make this photo private", shadowOf(dialog).getItems()[0].toString());
        assertEquals("Change", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The server replacement keeps true for a public photo, and cancelling changed nothing.
        assertTrue(server.photos.get("1"));

        answer(activity, R.id.private_photo_control_lock, DialogInterface.BUTTON_POSITIVE);
        // Change with the default first item selected makes photo 1 private.
        await(() -> !server.photos.get("1"));

        // photo 2 is private in the list and still public on the server: keeping it private makes it so there
        page(activity, 1);
        activity.findViewById(R.id.private_photo_control_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Make this photo public", shadowOf(dialog).getItems()[0].toString());
        // Picking the second item keeps the photo private.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.photos.get("2"));
    }

    @Test
    public void recreatedGalleryKeepsItsPhotosAndTheOpenLockDialog() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, galleryIntent(true, false)).setup();
        page(controller.get(), 1);
        controller.get().findViewById(R.id.private_photo_control_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick is made before recreation, so the restored dialog must carry it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is back on page 1 and the lock control is shown.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.user_photos_view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.private_photo_control_lock).getVisibility());
        // Its positive button sends photo 2's pick, which shows that both the owner link and the
        // choice survived.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.photos.get("2"));
    }

    @Test
    public void readOnlyGalleryHidesItsControls() {
        MainActivity activity = launch(false, false);
        // In a read-only gallery the controls are INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.delete_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.set_as_profile_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.private_photo_control_lock).getVisibility());
    }
}
