/*
 * Drives the comments screen through MainActivity with the sample intent from AppTestSupport. It
 * checks the labels and values shown, the skin colors, and image loading with its fallbacks by
 * feed type. It also checks posting a comment to the server replacement, the cases that send
 * nothing, surviving a recreate, and one screen-view record per start.
 */
package com.belvevik.luul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevik.luul.fragments.CommentsPullToRefreshFragment;
import com.belvevik.luul.fragments.UserPhotoGalleryFragment;
import com.belvevik.luul.managers.StateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import analytics.ScreenViews;

@RunWith(RobolectricTestRunner.class)
public class CommentsScreenTest extends AppTestSupport {

    /**
     * Returns the text as a String, since getText gives a CharSequence.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsTheScreenThatTheIntentAsksForWithItsData() {
        // Launches the comments screen first and the gallery second, to cover both branches in
        // MainActivity.
        MainActivity comments = launch(commentsIntent());
        assertTrue(comments.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommentsPullToRefreshFragment);
        assertEquals("Concert in the park", text(comments, R.id.comment_feed_title));
        // Feed 42 and the user come from launchIntent through the StateManager setters.
        assertEquals(42, StateManager.getInstance().getHomeFeedId());
        assertEquals("ann@example.com", StateManager.getInstance().getCurrentLoggedOnUserWrapper().getUser().getEmail());

        MainActivity gallery = launch(galleryIntent(true, false));
        UserPhotoGalleryFragment fragment = (UserPhotoGalleryFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.container);
        // The gallery received all three photos from galleryIntent.
        assertEquals(3, fragment.getPhotoList().size());
        assertTrue(fragment.isEditable());
    }

    @Test
    public void showsTheFeedWithItsRowsLabelsImagesAndSkin() throws Exception {
        MainActivity activity = launch(commentsIntent());

        assertEquals("Comments", activity.getTitle().toString());
        assertEquals("Events", text(activity, R.id.comment_category_title));
        // Index 0 of getCompoundDrawables is the left drawable; the category title is expected to
        // carry an icon there.
        assertNotNull(((TextView) activity.findViewById(R.id.comment_category_title)).getCompoundDrawables()[0]);
        assertEquals("Date : ", text(activity, R.id.comment_feed_date_label));
        assertEquals("16 Dec", text(activity, R.id.comment_feed_date));
        assertEquals("Start Date : ", text(activity, R.id.comment_start_date_label));
        // Values carry a leading space while labels end in ": ", so each label and its value read
        // as one line.
        assertEquals(" 20 Dec", text(activity, R.id.comment_start_date));
        // A GONE flag hides both the value and its label.
        assertEquals(View.GONE, visibility(activity, R.id.comment_end_date));
        assertEquals(View.GONE, visibility(activity, R.id.comment_end_date_label));
        assertEquals("Distance : ", text(activity, R.id.comment_feed_distance_label));
        assertEquals(" 1.2 km", text(activity, R.id.comment_feed_distance));
        assertEquals(" 12", text(activity, R.id.comment_feed_total_votes));
        assertEquals(" Bring a blanket", text(activity, R.id.comment_feed_description));
        // The footer and the body show SkinSelector's dark and view background colors.
        assertEquals(0xFF1C2833, ((ColorDrawable) activity.findViewById(R.id.comments_pull_to_refresh_footer).getBackground()).getColor());
        assertEquals(0xFF34495E, ((ColorDrawable) activity.findViewById(R.id.comments_pulltorefresh_layout).getBackground()).getColor());

        // feed type 5 shows the feed image too, both from the image URL
        final ImageView owner = (ImageView) activity.findViewById(R.id.comment_owner_user_icon);
        final ImageView feed = (ImageView) activity.findViewById(R.id.comment_feed_image);
        // Both views reach width 320, the width of user photo 1 on the server replacement.
        await(() -> bitmapWidth(owner.getDrawable()) == 320 && bitmapWidth(feed.getDrawable()) == 320);
        assertEquals(View.VISIBLE, feed.getVisibility());
    }

    @Test
    public void recreatedScreenKeepsTheFeed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, commentsIntent()).setup();
        // recreate destroys and rebuilds the activity with saved state. MainActivity then returns
        // early, so these texts come from the restored fragment.
        MainActivity activity = controller.recreate().get();
        assertEquals("Concert in the park", text(activity, R.id.comment_feed_title));
        assertEquals(" 20 Dec", text(activity, R.id.comment_start_date));
        assertEquals(View.GONE, visibility(activity, R.id.comment_end_date));
    }

    @Test
    public void ownerImageFallsBackAndFeedImageIsHiddenByType() throws Exception {
        String images = NbsBaseApplication.getInstance().getServerUrl() + "/nbsimages/";
        // a missing image with no fallback URL: the server's default contact picture
        MainActivity activity = launch(commentsIntent().putExtra("home_feed_type", 3)
                .putExtra("image_url", images + "userphotos/missing.png"));
        final ImageView owner = (ImageView) activity.findViewById(R.id.comment_owner_user_icon);
        // A width of 56 tells the default picture apart from the 320-wide photo.
        await(() -> bitmapWidth(owner.getDrawable()) == 56);
        assertEquals(View.GONE, visibility(activity, R.id.comment_feed_image));

        // a missing image with a fallback URL: the fallback's image
        activity = launch(commentsIntent().putExtra("image_url", images + "userphotos/missing.png")
                .putExtra("fallback_url", images + "userphotos/2.png"));
        final ImageView fallbackOwner = (ImageView) activity.findViewById(R.id.comment_owner_user_icon);
        // 240 is the width of user photo 2, the fallback.
        await(() -> bitmapWidth(fallbackOwner.getDrawable()) == 240);

        // no image URL: nothing is loaded and the feed image is hidden
        activity = launch(commentsIntent().putExtra("image_url", (String) null));
        // The view has no drawable at all, not even a placeholder.
        assertNull(((ImageView) activity.findViewById(R.id.comment_owner_user_icon)).getDrawable());
        assertEquals(View.GONE, visibility(activity, R.id.comment_feed_image));
    }

    @Test
    public void sendPostsTheCommentToTheFeedAndClearsTheField() throws Exception {
        MainActivity activity = launch(commentsIntent());
        EditText message = (EditText) activity.findViewById(R.id.comments_pull_to_refresh_send);
        message.setText("See you there & bring tea");
        activity.findViewById(R.id.comments_button_send).performClick();

        // The server replacement files comments under the feed id as a string key, here 42 from
        // launchIntent.
        await(() -> server.comments.containsKey("42"));
        // The & arrives intact, which shows that the form body was URL-encoded.
        assertEquals("See you there & bring tea", server.comments.get("42").get(0));
        assertEquals("", message.getText().toString());
    }

    @Test
    public void blankMessageOrNoUserSendsNothing() throws Exception {
        MainActivity activity = launch(commentsIntent());
        // The first click has an empty field, which covers the blank case.
        activity.findViewById(R.id.comments_button_send).performClick();

        // With ACRA debugging on, the no-user case is expected to send a silent ACRA report, which
        // is checked at the end.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(NbsBaseApplication.PREF_ACRA_DEBUGGING, true).commit();
        Intent noUser = commentsIntent();
        // Removing user_id makes MainActivity store a null user wrapper.
        noUser.removeExtra("user_id");
        activity = launch(noUser);
        EditText message = (EditText) activity.findViewById(R.id.comments_pull_to_refresh_send);
        message.setText("Hello");
        activity.findViewById(R.id.comments_button_send).performClick();

        // settle is used rather than await, because the check is that no request arrived.
        settle();
        assertTrue(server.comments.isEmpty());
        // The text stays in the field when nothing was sent.
        assertEquals("Hello", message.getText().toString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("ACRA sent Silent report")));
    }

    @Test
    public void eachStartRecordsAScreenView() {
        // The count is taken relative to this point, so records from earlier launches do not
        // matter.
        int before = ScreenViews.recorded().size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, commentsIntent()).setup();
        // The first start and this restart make the two records.
        controller.pause().stop().start();
        assertEquals(before + 2, ScreenViews.recorded().size());
        // The newest record names the comments screen.
        assertEquals("FEED COMMENTS LIST SCREEN", ScreenViews.recorded().get(before + 1));
    }
}
