/*
 * Shows a user's photos full screen in a swipeable pager, one zoomable view per photo, and, when
 * the editable flag is set, lets the user delete a photo, make it the profile photo, or change
 * whether it is shown. The photo list and the editable and private-profile flags come from the
 * setters before the view is built, and they come back from the saved state after recreation. The
 * pager adapter reads the list through the getter. It tags each view with a pair of URLs from a
 * tag factory sized to the screen, then hands the view to the shared image loader. Each confirmed
 * action builds a map of string fields and passes it to the state manager's profile update call.
 * The show/hide change goes through a radio dialog whose callback uses the photo id stored when
 * the lock was tapped.
 */
package com.belvevik.luul.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvevik.luul.NbsBaseApplication;
import com.belvevik.luul.R;
import com.belvevik.luul.managers.StateManager;
import com.belvevik.luul.model.UserPhotos;
import com.belvevik.luul.ui.dialogs.AlertDialogRadio;
import com.belvevik.luul.ui.view.custom.HackyViewPager;
import com.belvevik.luul.utils.CommonUtils;
import com.novoda.imageloader.core.ImageManager;
import com.novoda.imageloader.core.model.ImageTagFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Two callbacks arrive here: photo taps from each page's view, whose handler does nothing, and
 * radio dialog results, which are passed back with the tag the dialog was opened with.
 */
public class UserPhotoGalleryFragment extends BaseNavigationFragment
        implements PhotoViewAttacher.OnPhotoTapListener, AlertDialogRadio.AlertDialogRadioOwner {
    private static final String TAG = "PhotoGalleryFragment";

    /**
     * Its current item is the index into photoList that picks which photo the delete, profile and
     * lock actions work on.
     */
    private ViewPager mViewPager;
    /**
     * The adapter and the button handlers share this one list, and a pager position is used
     * directly as an index into it. It must be set before the view is created, because the
     * adapter's getCount reads its size.
     */
    private List<UserPhotos> photoList;
    /**
     * Read only in onCreateView, so it has to be set before the view exists. Changing it later
     * neither wires nor hides the buttons.
     */
    private boolean isEditable;
    private ImageManager imageManager;
    private ImageTagFactory imageTagFactory;

    /**
     * Chooses how strongly a hidden photo's image is faded: partly on the private profile, fully
     * everywhere else.
     */
    private boolean isFromPrivateProfile;

    /**
     * Nothing is placed in an arguments bundle. The list and flags come from the setters called
     * after this, and from the saved state when the fragment is recreated.
     */
    public static final UserPhotoGalleryFragment newInstance() {
        UserPhotoGalleryFragment photoGalleryFragment = new UserPhotoGalleryFragment();
        Log.d(TAG, "newInstance and the instance is " + photoGalleryFragment);

        return photoGalleryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // The superclass is called first so the fragment's own lifecycle state is in place before
        // the fields are restored.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // A fragment recreated through its empty constructor gets its list, flags and the photo of
        // an open lock dialog back
        if (savedInstanceState != null) {
            photoList = (List<UserPhotos>) savedInstanceState.getSerializable("photoList");
            isEditable = savedInstanceState.getBoolean("isEditable");
            isFromPrivateProfile = savedInstanceState.getBoolean("isFromPrivateProfile");
            selectedPhotoId = savedInstanceState.getInt("selectedPhotoId");
        }

        // Runs on every create, not just the first, because the image manager and tag factory are
        // not saved. The factory reads the activity's display, so this needs the fragment to be
        // attached, which it is by onCreate.
        initImageLoader();
    }

    private void initImageLoader() {
        // The loader comes from the application object, so every screen that uses it shares the
        // same instance.
        imageManager = NbsBaseApplication.getImageLoader();
        imageTagFactory = createImageTagFactory();
    }

    /**
     * Sizes image requests to the full display in pixels; a 1080 by 1920 screen, for example,
     * gives a width of 1080 and a height of 1920. Until an image arrives it shows a loading
     * drawable, and if loading fails it shows the no-photo drawable.
     */
    private ImageTagFactory createImageTagFactory() {
        ImageTagFactory imageTagFactory = ImageTagFactory.newInstance();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        imageTagFactory.setWidth(width);
        imageTagFactory.setHeight(height);
        imageTagFactory.setDefaultImageResId(R.drawable.image_loading);
        imageTagFactory.setErrorImageId(R.drawable.biz_nophoto);
        imageTagFactory.setSaveThumbnail(true);

        return imageTagFactory;
    }

    /**
     * The loader finds what to fetch in the view's tag, so this has to run before loadImage for
     * the same view.
     */
    private void setImageTag(ImageView view, String urlForThumbnail, String urlForFullImage) {
        view.setTag(imageTagFactory.build(urlForThumbnail, urlForFullImage, getActivity()));
    }

    /**
     * Starts the fetch for whatever tag setImageTag last put on the view.
     */
    private void loadImage(ImageView imageView) {
        imageManager.getLoader().load(imageView);
    }

    /**
     * The three action buttons are wired or hidden once, here, according to isEditable. The pager
     * gets a new adapter on every view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        RelativeLayout userPhotosContainerRl = (RelativeLayout) inflater.inflate(
                R.layout.private_user_profile_photo_viewer, container, false);

        FrameLayout mainImageArea = (FrameLayout) userPhotosContainerRl
                .findViewById(R.id.main_image_area);
        // The view is cast to its concrete pager class but kept only through the ViewPager type.
        mViewPager = (HackyViewPager) userPhotosContainerRl.findViewById(R.id.user_photos_view_pager);
        // The adapter reads the list as soon as the pager asks for its count, so photoList must
        // already be non-null.
        mViewPager.setAdapter(new PhotoGalleryPagerAdapter());

        ImageView deleteButton = (ImageView) userPhotosContainerRl.findViewById(R.id.delete_button);

        // Tapping delete opens a confirmation dialog; nothing is sent until Yes is pressed.
        if (isEditable) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The No button has a null listener, so it only closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.delete_photo_title))
                            .setMessage(getString(R.string.delete_photo))
                            .setPositiveButton(getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The current page is read at the moment Yes is
                                            // pressed, and its index selects the photo from the
                                            // shared list.
                                            int position = mViewPager.getCurrentItem();

                                            UserPhotos userPhotos = photoList.get(position);

                                            Log.i("UserPhotoGallary", "current user" + userPhotos);

                                            if (userPhotos != null) {
                                                // Fields are collected as strings; the user_action
                                                // value is what tells the update call to delete.
                                                Map<String, String> changedProfileData = new HashMap<String, String>();
                                                changedProfileData
                                                        .put(
                                                                "user_action",
                                                                "user_action_delete_photo");

                                                // When the photo has an album, the user id comes
                                                // from that album's owner; otherwise it comes from
                                                // the logged-in user. The email and photo id are
                                                // filled the same way in both branches.
                                                if (userPhotos.getAlbumId() != null) {
                                                    String uid = String.valueOf(userPhotos
                                                            .getAlbumId().getUserId());
                                                    changedProfileData.put("user_id",
                                                            uid);

                                                    // The email always comes from the logged-in user,
                                                    // even when the user id comes from the album.
                                                    String email = String.valueOf(StateManager
                                                            .getInstance()
                                                            .getCurrentLoggedOnUserWrapper()
                                                            .getUser().getEmail());
                                                    changedProfileData.put(
                                                            "email", email);

                                                    String userPhotoId = String.valueOf(userPhotos
                                                            .getId());
                                                    changedProfileData.put(
                                                            "user_photo_id",
                                                            userPhotoId);
                                                } else {
                                                    String uid = String.valueOf(StateManager
                                                            .getInstance()
                                                            .getCurrentLoggedOnUserWrapper()
                                                            .getUser().getId());
                                                    changedProfileData.put("user_id",
                                                            uid);

                                                    String email = String.valueOf(StateManager
                                                            .getInstance()
                                                            .getCurrentLoggedOnUserWrapper()
                                                            .getUser().getEmail());
                                                    changedProfileData.put(
                                                            "email", email);

                                                    String userPhotoId = String.valueOf(userPhotos
                                                            .getId());
                                                    changedProfileData.put(
                                                            "user_photo_id",
                                                            userPhotoId);
                                                }

                                                // should pass me latitude
                                                // longitude
                                                String lat = String.valueOf(StateManager
                                                        .getInstance().getLatitude());
                                                changedProfileData.put("latitude",
                                                        lat);

                                                String longit = String.valueOf(StateManager
                                                        .getInstance().getLongitude());
                                                changedProfileData.put("longitude",
                                                        longit);

                                                // The same update call serves every action; the
                                                // map's keys are all that tells the actions apart.
                                                StateManager.getInstance().callUpdateUserProfileWS(
                                                        changedProfileData);
                                            }

                                        }
                                    })
                            .setNegativeButton(getString(R.string.no), null).show();

                }

            });

        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between editable and read-only modes.
            deleteButton.setVisibility(View.INVISIBLE);
        }

        ImageView setProfileButton = (ImageView) userPhotosContainerRl
                .findViewById(R.id.set_as_profile_button);

        // Apart from user_action being set to the profile photo action, this builds the same map
        // as the delete handler.
        if (isEditable) {
            setProfileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.set_my_profile_photo_title))
                            .setMessage(getString(R.string.set_my_profile_photo))
                            .setPositiveButton(getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // As with delete, the page is read when the dialog is
                                            // confirmed.
                                            int position = mViewPager.getCurrentItem();

                                            UserPhotos userPhotos = photoList.get(position);
                                            Log.i("UserPhotoGallary", "current user" + userPhotos);
                                            if (userPhotos != null) {

                                                Map<String, String> changedProfileData = new HashMap<String, String>();
                                                changedProfileData
                                                        .put(
                                                                "user_action",
                                                                "user_action_set_profile_photo");

                                                // The user id is taken from the album owner when
                                                // there is an album and from the logged-in user
                                                // otherwise, the same rule as for delete.
                                                if (userPhotos.getAlbumId() != null) {
                                                    String uid = String.valueOf(userPhotos
                                                            .getAlbumId().getUserId());
                                                    changedProfileData.put("user_id",
                                                            uid);

                                                    String email = String.valueOf(StateManager
                                                            .getInstance()
                                                            .getCurrentLoggedOnUserWrapper()
                                                            .getUser().getEmail());
                                                    changedProfileData.put(
                                                            "email", email);

                                                    String userPhotoId = String.valueOf(userPhotos
                                                            .getId());
                                                    changedProfileData.put(
                                                            "user_photo_id",
                                                            userPhotoId);
                                                } else {
                                                    String uid = String.valueOf(StateManager
                                                            .getInstance()
                                                            .getCurrentLoggedOnUserWrapper()
                                                            .getUser().getId());
                                                    changedProfileData.put("user_id",
                                                            uid);

                                                    String email = String.valueOf(StateManager
                                                            .getInstance()
                                                            .getCurrentLoggedOnUserWrapper()
                                                            .getUser().getEmail());
                                                    changedProfileData.put(
                                                            "email", email);

                                                    String userPhotoId = String.valueOf(userPhotos
                                                            .getId());
                                                    changedProfileData.put(
                                                            "user_photo_id",
                                                            userPhotoId);
                                                }

                                                // should pass me latitude
                                                // longitude
                                                String lat = String.valueOf(StateManager
                                                        .getInstance().getLatitude());
                                                changedProfileData.put("latitude",
                                                        lat);

                                                String longit = String.valueOf(StateManager
                                                        .getInstance().getLongitude());
                                                changedProfileData.put("longitude",
                                                        longit);

                                                // The map goes to the same update call as delete;
                                                // only the user_action value differs.
                                                StateManager.getInstance().callUpdateUserProfileWS(
                                                        changedProfileData);
                                            }

                                        }
                                    })
                            .setNegativeButton(getString(R.string.no), null).show();
                }

            });

        } else {
            setProfileButton.setVisibility(View.INVISIBLE);
        }

        ImageView privatePhotoControlLock = (ImageView) userPhotosContainerRl
                .findViewById(R.id.private_photo_control_lock);

        // The lock opens a radio dialog instead of a yes/no dialog, and its result comes back
        // through onAlertDialogRadioItemSelected.
        if (isEditable) {
            privatePhotoControlLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = mViewPager.getCurrentItem();

                    UserPhotos userPhotos = photoList.get(position);
                    Log.i("UserPhotoGallary", "current user" + userPhotos);
                    // The photo id is stored in a field because the dialog's callback only gets a
                    // radio position and a tag. It is also saved in onSaveInstanceState, so it is
                    // still there if the fragment is recreated while the dialog is open.
                    selectedPhotoId = userPhotos.getId();

                    // A shown photo opens the dialog tagged PHOTO_IS_PUBLIC and a hidden one opens
                    // it tagged PHOTO_IS_PRIVATE. In both cases the first radio entry starts
                    // selected.
                    if (userPhotos != null && userPhotos.getIsShowing()) {
                        showAlertDialogRadio("PHOTO_IS_PUBLIC",
                                getResources().getString(R.string.select_an_action),
                                CommonUtils.getMakePhotoPublicList(getActivity()), 0,
                                getString(R.string.change), getString(R.string.cancel));
                    } else if (userPhotos != null && !userPhotos.getIsShowing()) {
                        showAlertDialogRadio("PHOTO_IS_PRIVATE",
                                getResources().getString(R.string.select_an_action),
                                CommonUtils.getMakePhotoPrivateList(getActivity()), 0,
                                getString(R.string.change), getString(R.string.cancel));
                    }

                }
            });

        } else {
            // The lock is hidden in the same way as the other two buttons, so it keeps its space.
            privatePhotoControlLock.setVisibility(View.INVISIBLE);
        }

        FrameLayout loadingProgress = (FrameLayout) userPhotosContainerRl
                .findViewById(R.id.loading_progress);
        return userPhotosContainerRl;
    }

    /**
     * The adapter reads the list through this getter on every count and every page it builds.
     */
    public List<UserPhotos> getPhotoList() {
        return photoList;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list are seen by the
     * adapter and the handlers.
     */
    public void setPhotoList(List<UserPhotos> photoList) {
        this.photoList = photoList;
    }

    /**
     * This and the lifecycle overrides below only call the superclass and log. All restoring,
     * loading and view building happens in onCreate and onCreateView.
     */
    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Log.d(TAG, "onAttach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.d(TAG, "onDetach");
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        Log.d(TAG, "onRefresh");
    }

    /**
     * The keys written here must match the ones read back in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.d(TAG, "onSaveInstanceState");
        // Copying into an ArrayList puts a serializable list into the bundle whatever List type
        // was passed to setPhotoList.
        outState.putSerializable("photoList", new ArrayList<UserPhotos>(photoList));
        outState.putBoolean("isEditable", isEditable);
        outState.putBoolean("isFromPrivateProfile", isFromPrivateProfile);
        // Saving the selected id lets a radio result that arrives after recreation still name the
        // right photo.
        outState.putInt("selectedPhotoId", selectedPhotoId);
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d(TAG, "onStop");
    }

    /**
     * Builds a new photo view each time a page is created and removes it when the pager lets it
     * go. The view itself serves as the page key, which is why isViewFromObject compares by
     * identity.
     */
    class PhotoGalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the list's current size; adding or removing items does not by
            // itself refresh pages that are already built.
            return getPhotoList().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // Each page is a zoomable view created from the container's context; views are not
            // reused between pages.
            PhotoView photoView = new PhotoView(container.getContext());

            UserPhotos userPhotos = getPhotoList().get(position);

            if (!userPhotos.getIsShowing()) {
                // Hidden photos: dimmed on the private profile, fully transparent elsewhere
                photoView.setBackgroundResource(R.drawable.private_photo_placeholder);
                try {
                    // Before Honeycomb a view has no alpha property, so a zero-length
                    // AlphaAnimation with fillAfter holds the fade for good. The value 150 / 255f
                    // is about 0.59.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        AlphaAnimation animation = null;

                        // The animation fades the whole view, placeholder background included.
                        if (isFromPrivateProfile()) {
                            animation = new AlphaAnimation(150 / 255f, 150 / 255f);
                        } else {
                            animation = new AlphaAnimation(0, 0);
                        }

                        animation.setDuration(0);
                        animation.setFillAfter(true);
                        photoView.startAnimation(animation);

                    } else {

                        if (isFromPrivateProfile()) {
                            // From Jelly Bean on, setImageAlpha takes 0 to 255; older versions use
                            // ImageView's int setAlpha with the same range. Both apply to the
                            // image, so the placeholder background stays fully visible, and an
                            // alpha of 0 shows only the placeholder.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                photoView.setImageAlpha(150);
                            } else {
                                photoView.setAlpha(150);
                            }

                        } else {

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                photoView.setImageAlpha(0);
                            } else {
                                photoView.setAlpha(0);
                            }
                        }

                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error", e);
                }

            }
            // A non-empty description becomes the first tag value; otherwise the full URL fills
            // both. The concatenation turns a null base URL into "null", so base "img/" plus relative
            // "p1.jpg" gives "img/p1.jpg", and a null base gives "nullp1.jpg".
            if (!TextUtils.isEmpty(userPhotos.getPhotoDescription())) {
                setImageTag(
                        photoView,
                        userPhotos.getPhotoDescription(),
                        userPhotos.getPhotoBaseUrl() + userPhotos.getPhotoRelativeUrl());
            } else {
                setImageTag(
                        photoView,
                        userPhotos.getPhotoBaseUrl() + userPhotos.getPhotoRelativeUrl(),
                        userPhotos.getPhotoBaseUrl() + userPhotos.getPhotoRelativeUrl());
            }

            // Taps reach onPhotoTap, which currently does nothing.
            photoView.setOnPhotoTapListener(UserPhotoGalleryFragment.this);

            // The tag is set above this call, so the loader has the URLs it needs.
            loadImage(photoView);

            // Every page fills the whole pager.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned from instantiateItem, so removing it undoes that
            // page's addView.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A view matches a page only when it is the very view instantiateItem returned.
            return view == object;
        }
    }

    /**
     * Empty, so tapping a photo has no effect apart from the view's own zoom handling.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {

    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Takes effect only if called before onCreateView, the one place the flag is read.
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Set when the lock is tapped and read when the radio dialog returns; it goes into the map as
     * a string.
     */
    private int selectedPhotoId;

    /**
     * Passing this fragment as the owner routes the chosen position back to
     * onAlertDialogRadioItemSelected with the same tag.
     */
    public void showAlertDialogRadio(String tag, CharSequence title,
            CharSequence[] radioButtonContentList, int defaultSelectedRadioPosition,
            CharSequence positiveButtonText, CharSequence cancelButtonText) {
        AlertDialogRadio.show(getFragmentManager(), tag, title, radioButtonContentList,
                defaultSelectedRadioPosition, positiveButtonText, cancelButtonText, this);

    }

    @Override
    public void onAlertDialogRadioItemSelected(int selectedRadioPosition, String tag) {
        if (tag != null && tag.equalsIgnoreCase("PHOTO_IS_PRIVATE")) {
            // This value array has to line up entry for entry with the list shown for
            // PHOTO_IS_PRIVATE, since the same position is used in both.
            String[] values = getResources().getStringArray(R.array.private_photo_array_values);

            // An empty value array makes the whole selection do nothing.
            if (values != null && values.length > 0) {
                String value = values[selectedRadioPosition];

                Map<String, String> changedProfileData = new HashMap<String, String>();
                // This key is what separates the change from the public-side one below; the other
                // fields are the same in both branches.
                changedProfileData.put("private_to_public_photo_change_action", value);

                String uid = String.valueOf(StateManager.getInstance()
                        .getCurrentLoggedOnUserWrapper().getUser().getId());
                changedProfileData.put("user_id", uid);

                String email = String.valueOf(StateManager.getInstance()
                        .getCurrentLoggedOnUserWrapper().getUser().getEmail());
                changedProfileData.put("email", email);

                // The id stored when the lock was tapped, not the current page, decides which
                // photo changes.
                String userPhotoId = String.valueOf(selectedPhotoId);
                changedProfileData.put("user_photo_id", userPhotoId);

                // should pass me latitude longitude
                String lat = String.valueOf(StateManager.getInstance().getLatitude());
                changedProfileData.put("latitude", lat);

                String longit = String.valueOf(StateManager.getInstance().getLongitude());
                changedProfileData.put("longitude", longit);

                StateManager.getInstance().callUpdateUserProfileWS(changedProfileData);

            }
        } else if (tag != null && tag.equalsIgnoreCase("PHOTO_IS_PUBLIC")) {
            // The public-side value array has to line up with the list shown for PHOTO_IS_PUBLIC.
            String[] values = getResources().getStringArray(R.array.public_photo_array_values);

            if (values != null && values.length > 0) {
                String value = values[selectedRadioPosition];

                Map<String, String> changedProfileData = new HashMap<String, String>();
                changedProfileData.put("public_to_private_photo_change_action", value);

                String uid = String.valueOf(StateManager.getInstance()
                        .getCurrentLoggedOnUserWrapper().getUser().getId());
                changedProfileData.put("user_id", uid);

                String email = String.valueOf(StateManager.getInstance()
                        .getCurrentLoggedOnUserWrapper().getUser().getEmail());
                changedProfileData.put("email", email);

                String userPhotoId = String.valueOf(selectedPhotoId);
                changedProfileData.put("user_photo_id", userPhotoId);

                // should pass me latitude longitude
                String lat = String.valueOf(StateManager.getInstance().getLatitude());
                changedProfileData.put("latitude", lat);

                String longit = String.valueOf(StateManager.getInstance().getLongitude());
                changedProfileData.put("longitude", longit);

                // Sent through the same update call as the other actions.
                StateManager.getInstance().callUpdateUserProfileWS(changedProfileData);
            }
        }

    }

    /**
     * Read by the adapter for each hidden photo to pick its alpha.
     */
    public boolean isFromPrivateProfile() {
        return isFromPrivateProfile;
    }

    /**
     * Affects pages built after the call; pages that already exist keep the alpha they were given.
     */
    public void setFromPrivateProfile(boolean isFromPrivateProfile) {
        this.isFromPrivateProfile = isFromPrivateProfile;
    }

}
