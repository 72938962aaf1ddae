/*
 * Builds and updates the per-owner photo groups (AlbumInfo). loadNews groups all stored photos by
 * owner, adds empty groups for known owners without photos, sorts them and puts a placeholder
 * group first. The other public methods take photos from a loaded event and rebuild the matching
 * groups in the caller's list through setPhotos, which recomputes counters with addPhoto.
 */
package com.jalnetor.amigoconnect.facebook.photos.news;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListLoadedEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListUpdatedEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumHolder;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoBundle;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoResponse;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.UserEntry;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.ValueEntry;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PhotoNewsGetter {

	public PhotoResponse loadNews() {
		PhotoResponse response = new PhotoResponse();
		List<Photo> photos = Database2.photos.loadAll();
		// Copied before grouping, because buildGroup removes photos from the list it is given.
		response.photos = Lists.copy((Collection) photos);

		List<AlbumInfo> groups = Lists.newList();
		List<FacebookUser> ownerIds = Database2.owners.findAll();
		List<ValueEntry> ownerEntries = Database2.owners.findAlbumSyncs(ownerIds);
		// Each buildGroup call removes at least one photo, so the loop ends once every photo is
		// grouped.
		while (!photos.isEmpty()) {
			AlbumInfo gr = buildGroup(photos, ownerEntries);
			groups.add(gr);
		}

		addMissingGroups(ownerIds, ownerEntries, groups);

		Collections.sort(groups);
		// Runs after sorting so the placeholder stays at index 0.
		addPlaceholder(groups);
		response.entries = Lists.copy((Collection) groups);
		return response;
	}

	public void mergeIntoAlbums(AlbumListUpdatedEvent aEvent, List<AlbumInfo> aGroups) {
		List<Photo> photos = aEvent.getItems();

		mergeGroups(photos, aGroups, false);
	}

	public List<Photo> loadAlbumPhotos(AlbumListLoadedEvent aEvent, List<AlbumInfo> aGroups) {
		List<Photo> photos = aEvent.getItems();

		// Passes true so each owner's sync entry is rechecked; mergeIntoAlbums skips that check.
		mergeGroups(photos, aGroups, true);
		return photos;
	}

	private void mergeGroups(List<Photo> aPhotos, List<AlbumInfo> aGroups, boolean updateLikeInfo) {
		PhotoBundle bundle = groupByAlbum(aPhotos);

		List<ValueEntry> likeInfos = null;
		if (updateLikeInfo)
			likeInfos = Database2.owners.findAlbumSyncs(bundle.likeInfos);

		for (AlbumHolder liker : bundle.likers) {
			AlbumInfo base = FacebookUtils.findPhotoByName(aGroups, liker.user.objectId);
			if (base == null)
				continue;

			List<Photo> albums = liker.items;
			// Existing albums whose names match an incoming one are dropped and the rest appended,
			// so incoming photos replace their older copies while the other albums are kept.
			if (CollectionUtils.notAllEmpty(new Collection[] { base.albums })) {
				Set ids = FacebookListUtils.namesOf((Collection) albums);
				FacebookListUtils.removeAllNamed(base.albums, ids);
				albums.addAll(base.albums);
			}

			setPhotos(albums, base);

			if (likeInfos != null) {
				// A group whose owner's sync entry is null or zero gets albumCount -1.
				ValueEntry entry = UserEntry.take(likeInfos, liker.user);
				if (ValueEntry.isNullOrZero(entry))
					base.albumCount = -1;
			}
		}

		Collections.sort(aGroups);
	}

	private PhotoBundle groupByAlbum(List<Photo> aPhotos) {
		PhotoBundle bundle = new PhotoBundle();

		for (Photo photo : aPhotos) {
			FacebookUser liker = photo.owner;
			AlbumHolder holder = UserEntry.find(bundle.likers, liker);
			if (holder == null) {
				holder = new AlbumHolder(liker);
				bundle.likers.add(holder);
				bundle.likeInfos.add(liker);
			}
			holder.items.add(photo);
		}

		return bundle;
	}

	public List<Photo> loadAlbum(AlbumListForUserEvent aEvent, List<AlbumInfo> aGroups) {
		// Returns null when no group matches the event's user id; otherwise it rebuilds that group
		// from the event's photos and returns a copy of the list.
		AlbumInfo base = FacebookUtils.findPhotoByName(aGroups, aEvent.userId);
		if (base == null)
			return null;

		List<Photo> photos = aEvent.getItems();

		setPhotos(photos, base);

		return Lists.copy((Collection) photos);
	}

	private void setPhotos(List<Photo> aPhotos, AlbumInfo aBase) {
		// Counters are rebuilt from aPhotos by addPhoto, then base.albums is replaced by aPhotos
		// itself, so the group holds the caller's list.
		aBase.reset();

		for (Photo photo : aPhotos)
			addPhoto(photo, aBase);

		aBase.albums = aPhotos;
	}

	private void addPhoto(Photo aPhoto, AlbumInfo aBase) {
		aBase.albums.add(aPhoto);
		aBase.albumCount++;
		aBase.photoCount += aPhoto.count;

		// Only photos with flags or position above zero count as news. Example: count 12, flags 1,
		// rank 3 and lastSeenDate null adds 1 album, 12 photos, 3 to newsTotal and 1 to newsCount.
		if (aPhoto.flags > 0 || aPhoto.position > 0) {
			aBase.newsTotal += aPhoto.rank;
			if (aPhoto.lastSeenDate == null)
				aBase.newsCount++;
		}

		// lastDate takes the photo's updatedDate when compareDates returns -1 for the current
		// value.
		int i = ComparisonUtils.compareDates(aBase.lastDate, aPhoto.updatedDate);
		if (i == -1)
			aBase.lastDate = aPhoto.updatedDate;
	}

	private void addMissingGroups(List<FacebookUser> aOwnerIds, List<ValueEntry> aOwnerEntries, List<AlbumInfo> aGroups) {
		List<FacebookUser> missing = Lists.newList();
		for (FacebookUser id : aOwnerIds) {
			AlbumInfo group = findGroup(id, aGroups);
			if (group == null)
				missing.add(id);
		}

		if (!missing.isEmpty()) {
			for (FacebookUser owner : missing) {
				ValueEntry entry = UserEntry.take(aOwnerEntries, owner);

				AlbumInfo base = new AlbumInfo();
				base.owner = owner;
				if (ValueEntry.isNullOrZero(entry))
					base.albumCount = -1;

				aGroups.add(base);
			}
		}
	}

	private AlbumInfo findGroup(FacebookUser aId, List<AlbumInfo> aGroups) {
		for (AlbumInfo ai : aGroups)
			if (AccountUtils.isSameAccount(ai.owner, aId))
				return ai;

		return null;
	}

	private void addPlaceholder(List<AlbumInfo> groups) {
		// Nothing is added when the first group already belongs to the placeholder owner.
		if (!groups.isEmpty()) {
			AlbumInfo album = groups.get(0);
			if (AccountManager.isPlaceholderOwner(album.owner))
				return;
		}

		AlbumInfo placeHolderGroup = new AlbumInfo();
		placeHolderGroup.owner = AccountManager.placeholder.owner;
		placeHolderGroup.albums = null;
		groups.add(0, placeHolderGroup);
	}

	private AlbumInfo buildGroup(List<Photo> albums, List<ValueEntry> ownerEntries) {
		// Takes the first remaining photo and makes its owner the group's owner, so the list must
		// not be empty.
		Photo first = albums.remove(0);
		FacebookUser owner = first.owner;
		AlbumInfo base = new AlbumInfo();
		base.owner = owner;

		addPhoto(first, base);

		int index = 0;
		while (index < albums.size()) {
			Photo photo = albums.get(index);
			// Owners are compared by reference here. A match is removed in place, so index does
			// not move after a removal.
			if (photo.owner == owner) {
				albums.remove(index);
				addPhoto(photo, base);
				if (photo.updatedDate == null)
					Track.me("Dev", "Illegal state in PhotoNewsGetter: %s", photo);
				continue;
			}
			index++;
		}

		ValueEntry ownerEntry = UserEntry.take(ownerEntries, owner);
		// Replaces the counted albumCount with -1 when the owner's sync entry is null or zero.
		if (ValueEntry.isNullOrZero(ownerEntry))
			base.albumCount = -1;

		Collections.sort(base.albums);
		return base;
	}
}
