/*
 * Looks up and removes the app's Facebook users held by AppDataCleaner, and treats only users with
 * a position as active accounts. Lookups by id, the first-account shortcut and the conversation
 * helpers all start from getActiveAccounts.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class AccountUtils {

	public static ImageSource getProfile(FacebookUser aProfile) {
		return aProfile == null ? null : aProfile.image;
	}

	public static String getDisplayName(FacebookUser aProfile) {
		return aProfile == null ? null : aProfile.name;
	}

	/**
	 * When both are present, accounts match by objectId through Lists.areEqual; otherwise they
	 * match only when both are null, so one null and one account gives false.
	 */
	public static boolean isSameAccount(FacebookUser aAccountSlot1, FacebookUser aAccountSlot2) {
		return aAccountSlot1 != null && aAccountSlot2 != null ? Lists.areEqual(aAccountSlot1.objectId, aAccountSlot2.objectId) : aAccountSlot1 == aAccountSlot2;
	}

	/**
	 * Builds a new list on each call and leaves out users whose hasPosition is false.
	 */
	public static List<FacebookUser> getActiveAccounts() {
		List<FacebookUser> aList = Lists.newList();
		for (FacebookUser facebookUser : AppDataCleaner.getUsers())
			if (facebookUser.hasPosition())
				aList.add(facebookUser);
		return aList;
	}

	/**
	 * Despite the parameter name, aName is compared against objectId, and only active accounts are
	 * searched.
	 */
	public static FacebookUser findAccount(String aName) {
		return FacebookListUtils.findByObjectId(getActiveAccounts(), aName);
	}

	public static FacebookUser getFirstAccount() {
		List<FacebookUser> aAccounts = getActiveAccounts();
		return aAccounts.isEmpty() ? null : aAccounts.get(0);
	}

	/**
	 * Null or empty input does nothing. The users and then their pictures go to the in-memory
	 * cache, from which FriendIdsSyncTask saves them.
	 */
	public static void removeAccounts(List<FacebookUser> aAccounts) {
		if (CollectionUtils.areAllEmpty(aAccounts))
			return;
		List<ImageSource> aBitmapReferences = ImageLoader.toAccounts(aAccounts);
		AppDataCleaner.removeUsers(aAccounts);
		AppDataCleaner.removeImages(aBitmapReferences);
	}

}
