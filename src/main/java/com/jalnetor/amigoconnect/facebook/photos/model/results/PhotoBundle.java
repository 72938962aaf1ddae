/*
 * Result holder with two lists, likers of AlbumHolder and likeInfos of FacebookUser, both created
 * empty so callers can add without null checks.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumHolder;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class PhotoBundle {
	public List<AlbumHolder> likers = Lists.newList();
	public List<FacebookUser> likeInfos = Lists.newList();
}
