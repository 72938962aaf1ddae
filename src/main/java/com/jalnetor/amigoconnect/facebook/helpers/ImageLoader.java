/*
 * Shows a user's picture in an ImageView through that user's ImageSource, falls back to the
 * default bitmap when there is no user or image, and inflates or reuses simple list rows. The show
 * overloads funnel into showImageWithOptions or showImageFromSource, and both are gated by
 * showPlaceholderIfMissing.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.util.FacebookMappers;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class ImageLoader {

	public static boolean showImage(FacebookUser aFacebookUser, ImageView aImageView, ActivityWithProgress aParentActivity) {
		// Shows the default image while loading and animates; false means the placeholder was set
		// or ImageSource.show returned false.
		return showImageAnimated(aFacebookUser, aImageView, aParentActivity, true);
	}

	public static boolean showImageAnimated(FacebookUser aFacebookUser, ImageView aImageView, ActivityWithProgress aParentActivity, boolean aShowDefaultImage) {
		return showImageWithOptions(aFacebookUser, aImageView, aParentActivity, aShowDefaultImage, true);
	}

	public static boolean showImageWithOptions(final FacebookUser aFacebookUser, final ImageView aImageView, final ActivityWithProgress aParentActivity, final boolean aShowDefaultImage, final boolean aAnimate) {
		// When the placeholder is set, the result is false and ImageSource.show is not called.
		return showPlaceholderIfMissing(aFacebookUser, aImageView) ? false : aFacebookUser.image.show(aImageView, aParentActivity, aShowDefaultImage, aAnimate);
	}

	public static boolean showImageFromSource(final FacebookUser aFacebookUser, final ImageView aImageView, final ActivityWithProgress aParentActivity, final EventReceiver aEventReceiver, final boolean aAnimate) {
		return showPlaceholderIfMissing(aFacebookUser, aImageView) ? false : aFacebookUser.image.show(aImageView, aParentActivity, aEventReceiver, aAnimate);
	}

	public static void setPhotoDetails(ImageSource aBitmapReference, NamedObject aItem) {
		if (aBitmapReference != null)
			aBitmapReference.linkedImage = aItem;
	}

	public static List<ImageSource> toAccounts(List<FacebookUser> aListOfSlots) {
		// Maps each user to an image source with FacebookMappers.itemToSessionMapper;
		// AccountUtils.removeAccounts uses the result to remove the users' images.
		return Lists.map(aListOfSlots, FacebookMappers.itemToSessionMapper);
	}

	private static boolean showPlaceholderIfMissing(FacebookUser aFacebookUser, final ImageView aImageView) {
		// Returns true once it has set the default bitmap, telling callers to skip
		// ImageSource.show.
		if (aFacebookUser == null || aFacebookUser.image == null) {
			aImageView.setImageBitmap(ImageSource.defaultBitmap);
			return true;
		}
		return false;
	}

	/**
	 * The list row that loads older items, reused when convertView is given. textRes is its text.
	 */
	public static View createLoadMoreView(View convertView, LayoutInflater inflater, int textRes) {
		// The cast requires the item_older root, or the convertView passed in, to be a TextView.
		TextView view = (TextView) createLoadMoreView(convertView, inflater);
		view.setText(textRes);
		return view;
	}

	public static View createLoadMoreView(View convertView, LayoutInflater inflater) {
		// Inflated with no parent, so the root's layout parameters from the XML are not applied
		// until a list attaches the row.
		return convertView != null ? convertView : inflater.inflate(R.layout.item_older, null);
	}

	/**
	 * The header row of a list, reused when convertView is given.
	 */
	public static View createHeaderView(View convertView, LayoutInflater inflater) {
		return convertView != null ? convertView : inflater.inflate(R.layout.item_header, null);
	}

	/**
	 * The row with a progress wheel shown while more items load, reused when convertView is given.
	 */
	public static View createLoadingView(View convertView, LayoutInflater inflater) {
		return convertView != null ? convertView : inflater.inflate(R.layout.waiting, null);
	}
}
