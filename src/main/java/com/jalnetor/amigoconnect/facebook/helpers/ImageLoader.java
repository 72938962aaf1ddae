package com.jalnetor.amigoconnect.facebook.helpers;

import android.widget.ImageView;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.util.FacebookMappers;
import com.jalnetor.commons.util.Lists;

import java.util.List;

public class ImageLoader {

	public static boolean showImage(FacebookUser aFacebookUser, ImageView aImageView, ActivityWithProgress aParentActivity) {
		return showImageAnimated(aFacebookUser, aImageView, aParentActivity, true);
	}

	public static boolean showImageAnimated(FacebookUser aFacebookUser, ImageView aImageView, ActivityWithProgress aParentActivity, boolean aShowDefaultImage) {
		return showImageWithOptions(aFacebookUser, aImageView, aParentActivity, aShowDefaultImage, true);
	}

	/**
	 * Returns false when the placeholder was shown, otherwise whatever the user's image reports
	 * from show().
	 */
	public static boolean showImageWithOptions(final FacebookUser aFacebookUser, final ImageView aImageView, final ActivityWithProgress aParentActivity, final boolean aShowDefaultImage, final boolean aAnimate) {
		return showPlaceholderIfMissing(aFacebookUser, aImageView) ? false : aFacebookUser.image.show(aImageView, aParentActivity, aShowDefaultImage, aAnimate);
	}

	/**
	 * Same as showImageWithOptions, but hands progress to aEventReceiver instead of a
	 * default-image flag.
	 */
	public static boolean showImageFromSource(final FacebookUser aFacebookUser, final ImageView aImageView, final ActivityWithProgress aParentActivity, final EventReceiver aEventReceiver, final boolean aAnimate) {
		return showPlaceholderIfMissing(aFacebookUser, aImageView) ? false : aFacebookUser.image.show(aImageView, aParentActivity, aEventReceiver, aAnimate);
	}

	/**
	 * A null reference is ignored, so callers need not check first.
	 */
	public static void setPhotoDetails(ImageSource aBitmapReference, NamedObject aItem) {
		if (aBitmapReference != null)
			aBitmapReference.linkedImage = aItem;
	}

	public static List<ImageSource> toAccounts(List<FacebookUser> aListOfSlots) {
		return Lists.map(aListOfSlots, FacebookMappers.itemToSessionMapper);
	}

	/**
	 * Returns true after putting the default bitmap in the view, so callers skip loading.
	 * aImageView must be non-null even when the user is null.
	 */
	private static boolean showPlaceholderIfMissing(FacebookUser aFacebookUser, final ImageView aImageView) {
		if (aFacebookUser == null || aFacebookUser.image == null) {
			aImageView.setImageBitmap(ImageSource.defaultBitmap);
			return true;
		}
		return false;
	}

}
