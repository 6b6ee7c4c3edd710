/*
 * Shows one home feed item above a comment box and posts whatever the user types there as a
 * comment on that item. newInstance stores the item's texts and their visibility flags in fields,
 * and onSaveInstanceState and onCreate carry them across recreation under matching Bundle keys.
 * onCreate also sets up the shared image loader, which onCreateView needs to tag the owner and
 * feed images before loading them. onCreateView inflates the themed layout, fills each label and
 * value, and hides any pair whose flag is not View.VISIBLE. The send button reads the current feed
 * id, feed type and logged-on user from StateManager and passes them with the message to its
 * comment web-service call.
 */
package com.belvevik.luul.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevik.luul.NbsBaseApplication;
import com.belvevik.luul.R;
import com.belvevik.luul.managers.StateManager;
import com.belvevik.luul.ui.theme.SkinSelector;
import com.belvevik.luul.utils.CommonUtils;
import com.novoda.imageloader.core.ImageManager;
import com.novoda.imageloader.core.model.ImageTagFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The <code>Fragment</code> which is used to display the Comments List
 */
public class CommentsPullToRefreshFragment extends BaseNavigationFragment {
	
	/** The Fragment Tag */	
	private static final String TAG = "GroupChatListPullToRefreshFragment";
	
	/**
	 * Shown as the header text in onCreateView, with the rate icon drawn to its left.
	 */
	String categoryTitle;
	
	private ImageView ownerImageView;

	private ImageView feedImageView;

	/**
	 * The view fields below are looked up afresh in each onCreateView call, so they only point at
	 * live widgets while the fragment has a view.
	 */
	private TextView mTextViewDate;
	private TextView mTextViewStartDate;
	private TextView mTextViewEndDate;
	private TextView mTextViewDistance;
	private TextView mTextViewLikesCount;
	private TextView mTextViewCategoryTitle;
	private TextView mTextViewFeedDescription;
	private TextView mTextViewFeedTitle;
	private TextView mTextViewLikesCountLabel;
	private TextView mTextViewDistanceLabel;
	private TextView mTextViewCreatedDateLabel;
	private TextView mTextViewStartDateLabel;
	private TextView mTextViewEndDateLabel;

	
	private LinearLayout mLikesCountLayout;
	private LinearLayout mDistanceLayout;
	private LinearLayout mCreatedDateLayout;
	private LinearLayout mStartDateLayout;
	private LinearLayout mEndDateLayout;

	/**
	 * The image manager comes from the application, and the tag factory is built in onCreate, so
	 * both are null until onCreate has run.
	 */
	private ImageManager imageManager;
	private ImageTagFactory imageTagFactory;
	
	/**
	 * imageUrl is used as the thumbnail URL for both the owner icon and the feed image;
	 * fallbackUrl is the full-size URL, and a null one is replaced in setImageTag.
	 */
	private String imageUrl;
	private String fallbackUrl;
	private String feedTitle;
	private String date;
	/**
	 * Compared with View.VISIBLE in onCreateView; any other value, INVISIBLE included, hides the
	 * date and its label with GONE.
	 */
	private int dateVisible;
	private ImageView moreImageView;
	
	
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getDistanceVisible() {
		return distanceVisible;
	}

	public void setDistanceVisible(int distanceVisible) {
		this.distanceVisible = distanceVisible;
	}

	public String getLikesCount() {
		return likesCount;
	}

	public void setLikesCount(String likesCount) {
		this.likesCount = likesCount;
	}

	public int getLikesCountVisible() {
		return likesCountVisible;
	}

	public void setLikesCountVisible(int likesCountVisible) {
		this.likesCountVisible = likesCountVisible;
	}

	public String getFeedDescription() {
		return feedDescription;
	}

	public void setFeedDescription(String feedDescription) {
		this.feedDescription = feedDescription;
	}

	public int getFeedDescriptionVisible() {
		return feedDescriptionVisible;
	}

	public void setFeedDescriptionVisible(int feedDescriptionVisible) {
		this.feedDescriptionVisible = feedDescriptionVisible;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public int getStartDateVisible() {
		return startDateVisible;
	}

	public void setStartDateVisible(int startDateVisible) {
		this.startDateVisible = startDateVisible;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getEndDateVisible() {
		return endDateVisible;
	}

	public void setEndDateVisible(int endDateVisible) {
		this.endDateVisible = endDateVisible;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	/**
	 * Each text field from here on pairs with an int flag. onCreateView shows the text only when
	 * the flag equals View.VISIBLE, which is 0, so a flag that was never set (or is missing from a
	 * restored Bundle, where getInt gives 0) counts as visible.
	 */
	String distance;
	
	int distanceVisible;
	
	String likesCount;
	
	int likesCountVisible;
	
	String feedDescription;
	
	int feedDescriptionVisible;
	
	String startDate;
	
	int startDateVisible;
	
	String endDate;
	
	int endDateVisible;
	
	/**
	 * Taken from the hosting activity in onCreate.
	 */
	private LayoutInflater mInflater;

	/**
	 * Use this method to create an instance of this class with the given values
	 */
	public static final CommentsPullToRefreshFragment newInstance(String categoryTitle,String imageUrl,String fallBackUrl,
			String feedTitle,String date,int dateVisible,String startDate,int startDateVisible
			,String endDate,int endDateVisible,String distance,int distanceVisible,String likesCount,int likesCountVisible, String feedDescription,int feedDescriptionVisible){
		
		// The values live in this instance's fields, not in an arguments Bundle; onSaveInstanceState
		// keeps them for a recreated fragment. onCreateView reads them, so they must all be set
		// before the view is created.
		CommentsPullToRefreshFragment mCommentsPullToRefreshFragment = new CommentsPullToRefreshFragment();
		mCommentsPullToRefreshFragment.setCategoryTitle(categoryTitle);
		mCommentsPullToRefreshFragment.setImageUrl(imageUrl);
		mCommentsPullToRefreshFragment.setFallbackUrl(fallBackUrl);
		mCommentsPullToRefreshFragment.setFeedTitle(feedTitle);
		mCommentsPullToRefreshFragment.setDate(date);
		mCommentsPullToRefreshFragment.setDateVisible(dateVisible);
		mCommentsPullToRefreshFragment.setStartDate(startDate);
		mCommentsPullToRefreshFragment.setStartDateVisible(startDateVisible);
		mCommentsPullToRefreshFragment.setEndDate(endDate);
		mCommentsPullToRefreshFragment.setEndDateVisible(endDateVisible);
		mCommentsPullToRefreshFragment.setDistance(distance);
		mCommentsPullToRefreshFragment.setDistanceVisible(distanceVisible);
		mCommentsPullToRefreshFragment.setLikesCount(likesCount);
		mCommentsPullToRefreshFragment.setLikesCountVisible(likesCountVisible);
		mCommentsPullToRefreshFragment.setFeedDescription(feedDescription);
		mCommentsPullToRefreshFragment.setFeedDescriptionVisible(feedDescriptionVisible);
		
		// Logs the instance's default toString, which includes its identity hash, so separate
		// instances can be told apart in the log.
		Log.d(TAG, "newInstance and the instance is "+mCommentsPullToRefreshFragment);
		return mCommentsPullToRefreshFragment;
		
	}

	/**
	 * Sets the title, keeps the layout inflater and initializes the image loader
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		// A fragment recreated through its empty constructor gets the values of newInstance back
		if (savedInstanceState != null) {
			categoryTitle = savedInstanceState.getString("categoryTitle");
			imageUrl = savedInstanceState.getString("imageUrl");
			fallbackUrl = savedInstanceState.getString("fallbackUrl");
			feedTitle = savedInstanceState.getString("feedTitle");
			date = savedInstanceState.getString("date");
			dateVisible = savedInstanceState.getInt("dateVisible");
			startDate = savedInstanceState.getString("startDate");
			startDateVisible = savedInstanceState.getInt("startDateVisible");
			endDate = savedInstanceState.getString("endDate");
			endDateVisible = savedInstanceState.getInt("endDateVisible");
			distance = savedInstanceState.getString("distance");
			distanceVisible = savedInstanceState.getInt("distanceVisible");
			likesCount = savedInstanceState.getString("likesCount");
			likesCountVisible = savedInstanceState.getInt("likesCountVisible");
			feedDescription = savedInstanceState.getString("feedDescription");
			feedDescriptionVisible = savedInstanceState.getInt("feedDescriptionVisible");
		}
		// getActivity() is dereferenced here without a check; onCreate runs after the fragment is
		// attached, which this relies on.
		setTitle(getActivity().getResources().getString(R.string.comments));
		mInflater = getActivity().getLayoutInflater();
		// Must run before onCreateView, because setImageTag builds tags through imageTagFactory.
		initImageLoader();
	}

	/**
	 * Method to initializing the image loader
	 */
	private void initImageLoader() {
		// The loader is shared through the application, so its cache is not owned by this
		// fragment.
		imageManager = NbsBaseApplication.getImageLoader();
		imageTagFactory = createImageTagFactory();
	}

	/**
	 * Creates an instance of a {@link ImageTagFactory}, setting the
	 * image dimensions and default icon.
	 * 
	 * @see ImageTagFactory
	 * @return A new {@link ImageTagFactory} instance.
	 */
	private ImageTagFactory createImageTagFactory() {
		ImageTagFactory imageTagFactory = ImageTagFactory.newInstance();

		// The small contact icon is decoded only to borrow its pixel size for the requested
		// images. For example, a 48x48 decode gives 48x48 thumbnails, and a failed decode (null)
		// falls back to 150x150.
		final Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_contact_small);
		if (bp != null) {
			imageTagFactory.setHeight(bp.getHeight());
			imageTagFactory.setWidth(bp.getWidth());
		} else {
			imageTagFactory.setHeight(150);
			imageTagFactory.setWidth(150);
		}
		// The loading drawable shows while a request is pending, and the contact icon replaces any
		// image that fails to load.
		imageTagFactory.setDefaultImageResId(R.drawable.image_loading);
		imageTagFactory.setErrorImageId(R.drawable.icon_contact_small);
		imageTagFactory.setSaveThumbnail(true);
		return imageTagFactory;
	}

	/**
	 * Sets the image URL to the image loader
	 * 
	 * @param imageView
	 * @param imageURL
	 */
	private void setImageTag(ImageView imageView, String imageURL) {
		// Uses the one URL as both the thumbnail and the full-image address.
		imageView.setTag(imageTagFactory.build(imageURL, imageURL, getActivity()));
	}

	private void setImageTag(ImageView imageView, String urlForThumbnail, String urlForFullImage) {

		// Only the full-image URL has a default. A null fallback becomes the server's default
		// contact picture path, while the thumbnail URL is passed on as given.
		if (urlForFullImage == null) {
			urlForFullImage = NbsBaseApplication.getInstance().getServerUrl() + "/nbsimages/userimages/default_user_images/ic_contact_picture.png";
		}
		imageView.setTag(imageTagFactory.build(urlForThumbnail, urlForFullImage, getActivity()));
	}

	private void loadImage(ImageView imageView) {
		
		// The loader works from the tag already on the view, so each load in this class comes
		// after setImageTag on the same view.
		imageManager.getLoader().load(imageView);
		}

	/**
	 * Inflates the themed comments layout and fills in the feed details
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup contentContainer, final Bundle savedInstanceState) {

		Log.d(TAG, "onCreateView");

		final Activity activity = this.getActivity();
		View view = null;

		// Without an attached activity nothing is inflated, and the method returns null.
		if (activity != null) {
			
			// SkinSelector inflates the layout for the current theme, and the footer and the whole
			// list then get the theme's backgrounds.
			view = SkinSelector.getViewGroup(getThemeSelection(), this.getActivity(), inflater, contentContainer, R.layout.comments_pulltorefreshlist);
			SkinSelector.applyDarkBackground(getThemeSelection(), view.findViewById(R.id.comments_pull_to_refresh_footer));
			final TextView messageTextView = (TextView) view  .findViewById(R.id.comments_pull_to_refresh_send);
			SkinSelector.applyViewBackground(getThemeSelection(), null, view.findViewById(R.id.comments_pulltorefresh_layout));
			Button send = (Button) view.findViewById(R.id.comments_button_send);
			// The listener captures messageTextView from this particular inflation, so a later
			// onCreateView wires a fresh listener to the new text box.
			send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Map<String, String> mapParams = new HashMap<String, String>();
						String message = messageTextView.getText().toString();
						// A blank or empty message sends nothing and leaves the box as it is.
						if (!TextUtils.isEmpty(message)) {
							// The feed id and type come from StateManager's current home feed, not
							// from this fragment's fields, so StateManager must still point at the
							// shown item when the user taps send.
							String mFeedId = String.valueOf(StateManager.getInstance().getHomeFeedId());
							String mFeedType = String.valueOf(StateManager.getInstance().getHomeFeedType());

							// The id and email pass through String.valueOf, so a null email is
							// sent as the text "null" rather than being dropped.
							mapParams.put("user_id",
									String.valueOf(StateManager.getInstance().getCurrentLoggedOnUserWrapper().getUser().getId()));
							mapParams.put("email",
									String.valueOf(StateManager.getInstance().getCurrentLoggedOnUserWrapper().getUser().getEmail()));
							mapParams.put("home_feed_id", mFeedId);
							mapParams.put("comment", message);
							mapParams.put("home_feed_type", mFeedType);
							// The box is cleared only after this call returns. If any step above
							// throws, the exception is caught below and the typed text stays in
							// place.
							StateManager.getInstance().callCommentWS(mapParams);
							messageTextView.setText("");
						}
						
					} catch (Exception e) {
						// Send the exception to ACRA only when debugging is enabled
						if (NbsBaseApplication.getInstance().isEnableLogLevelAcraDebugging()) {
							CommonUtils.sendCaughtExceptionToAcra(e);
						}
						e.printStackTrace();
					}
				}
			});
			
			mTextViewCategoryTitle =(TextView)view.findViewById(R.id.comment_category_title);
			mTextViewCategoryTitle.setText(categoryTitle);
			// The rate icon is the left compound drawable; the top, right and bottom slots are
			// left empty.
			mTextViewCategoryTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sliding_menu_icon_rate, 0, 0, 0 );
			ownerImageView = (ImageView) view.findViewById(R.id.comment_owner_user_icon);
			feedImageView = (ImageView) view.findViewById(R.id.comment_feed_image);
			mTextViewCreatedDateLabel = (TextView) view.findViewById(R.id.comment_feed_date_label);
			mCreatedDateLayout = (LinearLayout) view.findViewById(R.id.comment_feed_date_layout);					
			mTextViewStartDateLabel = (TextView) view.findViewById(R.id.comment_start_date_label);
			mStartDateLayout = (LinearLayout) view.findViewById(R.id.comment_start_date_layout);					
			mTextViewEndDateLabel = (TextView) view.findViewById(R.id.comment_end_date_label);
			mEndDateLayout = (LinearLayout) view.findViewById(R.id.comment_end_date_layout);
			mTextViewDistanceLabel = (TextView) view.findViewById(R.id.comment_feed_distance_label);
			mDistanceLayout = (LinearLayout) view.findViewById(R.id.comment_distance_layout);
			
			// With a null imageUrl the owner icon keeps whatever the layout gives it, and the feed
			// image is hidden whatever the feed type is.
			if (getImageUrl() != null) {
				// The owner icon is always tagged and loaded here, whatever the feed type.
				setImageTag(ownerImageView, getImageUrl(), getFallbackUrl());
				loadImage(ownerImageView);
				
				// The feed image is hidden for feed types 3, 1, 4, 9 and 2
				if(StateManager.getInstance().getHomeFeedType() != 3 && 
						StateManager.getInstance().getHomeFeedType() != 1 && 
								StateManager.getInstance().getHomeFeedType() != 4 && 
										StateManager.getInstance().getHomeFeedType() != 9 && 
												StateManager.getInstance().getHomeFeedType() != 2) { 
					// The feed image reuses the same two URLs as the owner icon, so both views
					// request the same picture.
					setImageTag(feedImageView, getImageUrl(), getFallbackUrl());
					loadImage(feedImageView);
					feedImageView.setVisibility(View.VISIBLE);
				}else{
					feedImageView.setVisibility(View.GONE);
				}
				
			}else{
				feedImageView.setVisibility(View.GONE);
			}
			
			mTextViewDistance = (TextView) view.findViewById(R.id.comment_feed_distance);
			mTextViewLikesCount = (TextView) view.findViewById(R.id.comment_feed_total_votes);
			mTextViewFeedDescription = (TextView) view.findViewById(R.id.comment_feed_description);
			// Labels are built as the resource string plus " : ". For example, a distance string
			// "Distance" yields the label "Distance : ", which is then followed by the value.
			mTextViewCreatedDateLabel.setText(getString(R.string.date) + " : ");
			mTextViewStartDateLabel.setText(getString(R.string.start_date) + " : ");
			mTextViewEndDateLabel.setText(getString(R.string.end_date) + " : ");
			// Cleared first, then given text only in the distance branch further down.
			mTextViewDistance.setText("");
			mTextViewDistanceLabel.setText(getString(R.string.distance) + " : ");
			
			moreImageView = (ImageView) view.findViewById(R.id.comment_ic_more);
			
			mTextViewFeedTitle = (TextView) view.findViewById(R.id.comment_feed_title);
			mTextViewFeedTitle.setText(getFeedTitle());
			mTextViewDate = (TextView) view.findViewById(R.id.comment_feed_date);
			// Unlike the other values, the created date is set without a leading space.
			if (getDateVisible() == View.VISIBLE) {
				mTextViewDate.setText(getDate());
				mTextViewDate.setVisibility(View.VISIBLE);
				mTextViewCreatedDateLabel.setVisibility(View.VISIBLE);
			}else{
				mTextViewDate.setVisibility(View.GONE);
				mTextViewCreatedDateLabel.setVisibility(View.GONE);
			}
			
			mTextViewStartDate = (TextView) view.findViewById(R.id.comment_start_date);
			
			if (getStartDateVisible() == View.VISIBLE) {
				// Start date, end date, distance, likes count and description are prefixed with
				// one space. For example, a distance of "5 km" is displayed as " 5 km" after its
				// label.
				mTextViewStartDate.setText(" "+getStartDate());
				mTextViewStartDateLabel.setVisibility(View.VISIBLE);
				mTextViewStartDate.setVisibility(View.VISIBLE);
			}else{
				mTextViewStartDate.setVisibility(View.GONE);
				mTextViewStartDateLabel.setVisibility(View.GONE);
			}
			
			mTextViewEndDate = (TextView) view.findViewById(R.id.comment_end_date);
			
			mTextViewLikesCountLabel = (TextView) view.findViewById(R.id.comment_feed_total_votes_label);
			mLikesCountLayout = (LinearLayout) view.findViewById(R.id.comment_total_votes_layout);
			
			
			// The end date is handled like the start date, showing or hiding both the value and
			// its label together.
			if (getEndDateVisible() == View.VISIBLE) {
				mTextViewEndDate.setText(" "+getEndDate());
				mTextViewEndDate.setVisibility(View.VISIBLE);
				mTextViewEndDateLabel.setVisibility(View.VISIBLE);
			}else{
				mTextViewEndDate.setVisibility(View.GONE);
				mTextViewEndDateLabel.setVisibility(View.GONE);
			}
			
			if (getDistanceVisible() == View.VISIBLE) {
				mTextViewDistance.setText(" "+getDistance());
				mTextViewDistance.setVisibility(View.VISIBLE);
				mTextViewDistanceLabel.setVisibility(View.VISIBLE);
			}else{
				mTextViewDistance.setVisibility(View.GONE);
				mTextViewDistanceLabel.setVisibility(View.GONE);
			}
			
			// Only the value and label views are toggled here, while the enclosing layout found
			// above keeps its visibility from the XML.
			if (getLikesCountVisible() == View.VISIBLE) {
				mTextViewLikesCount.setText(" "+getLikesCount());
				mTextViewLikesCount.setVisibility(View.VISIBLE);
				mTextViewLikesCountLabel.setVisibility(View.VISIBLE);
			}else{
				mTextViewLikesCount.setVisibility(View.GONE);
				mTextViewLikesCountLabel.setVisibility(View.GONE);
			}
			
			
			// The description has no label, so only the value view changes.
			if (getFeedDescriptionVisible() == View.VISIBLE) {
				mTextViewFeedDescription.setText(" "+getFeedDescription());
				mTextViewFeedDescription.setVisibility(View.VISIBLE);
			}else{
				mTextViewFeedDescription.setVisibility(View.GONE);
			}

		}
		return view;
	}	

	@Override
	public void onPause() {
		// Apart from logging, this and the lifecycle overrides that follow leave the behaviour to
		// BaseNavigationFragment, except onStart and onSaveInstanceState.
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
		// Refreshing reloads nothing here; the feed details are fixed by the values stored at
		// creation.
		super.onRefresh();
		Log.d(TAG, "onRefresh");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "onSaveInstanceState");
		// These keys must match the ones read back in onCreate, or a recreated fragment loses
		// those values and gets null strings or 0 flags (shown as visible).
		outState.putString("categoryTitle", categoryTitle);
		outState.putString("imageUrl", imageUrl);
		outState.putString("fallbackUrl", fallbackUrl);
		outState.putString("feedTitle", feedTitle);
		outState.putString("date", date);
		outState.putInt("dateVisible", dateVisible);
		outState.putString("startDate", startDate);
		outState.putInt("startDateVisible", startDateVisible);
		outState.putString("endDate", endDate);
		outState.putInt("endDateVisible", endDateVisible);
		outState.putString("distance", distance);
		outState.putInt("distanceVisible", distanceVisible);
		outState.putString("likesCount", likesCount);
		outState.putInt("likesCountVisible", likesCountVisible);
		outState.putString("feedDescription", feedDescription);
		outState.putInt("feedDescriptionVisible", feedDescriptionVisible);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		// Logged each time the fragment starts, so returning to the screen counts as another view.
		CommonUtils.recordScreenViewGAnalytics("FEED COMMENTS LIST SCREEN");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");
	}

	/**
	 * This accessor and those below serve the URL, title and date fields set by newInstance.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getFallbackUrl() {
		return fallbackUrl;
	}

	public void setFallbackUrl(String fallbackUrl) {
		this.fallbackUrl = fallbackUrl;
	}

	public String getFeedTitle() {
		return feedTitle;
	}

	public void setFeedTitle(String feedTitle) {
		this.feedTitle = feedTitle;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getDateVisible() {
		return dateVisible;
	}

	/**
	 * Takes a View visibility constant; only View.VISIBLE shows the date.
	 */
	public void setDateVisible(int dateVisible) {
		this.dateVisible = dateVisible;
	}
	
}
