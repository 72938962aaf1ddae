/*
 * Collects links looked up during a session and writes them to the database in one pass. Lookups
 * check the saved links first, then the pending list, and otherwise create a placeholder and queue
 * it; saveChanges matches queued links against database rows by object id or numeric id, gives
 * each unmatched one an image source, hands the result to AccountUtils.removeAccounts, and empties
 * the queue.
 */
package com.jalnetor.amigoconnect.facebook.request.cache;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class LinkCache {
	private static LinkCache instance;
	private List<FacebookUser> links;

	public static synchronized LinkCache getInstance() {
		if (instance == null)
			instance = new LinkCache();
		return instance;
	}

	protected LinkCache() {
		reset();
	}

	public boolean isNewLinksEmpty() {
		return links.isEmpty();
	}

	public void reset() {
		links = Lists.newList();
	}

	public void commit() {
		saveChanges(true);
	}

	/**
	 * Ids below 1 return null without touching any list; a placeholder created here has only its
	 * id set, so saveChanges later matches it by id.
	 */
	public synchronized FacebookUser getLinkById(int id) {
		if (id < 1)
			return null;
		List<FacebookUser> savedLinks = AppDataCleaner.loadLinks();
		FacebookUser link = PhotoCollections.findById(savedLinks, id);
		if (link == null) {
			link = PhotoCollections.findById(links, id);
			if (link == null) {
				link = new FacebookUser(null, null, -777);
				link.id = id;
				links.add(link);
			}
		}
		return link;
	}

	public FacebookUser getLinkByUrl(String url) {
		return getOrCreateLink(url, null);
	}

	public synchronized FacebookUser getOrCreateLink(String url, String name) {
		List<FacebookUser> savedLinks = AppDataCleaner.loadLinks();
		FacebookUser link = FacebookListUtils.findByObjectId(savedLinks, url);
		if (link == null) {
			link = FacebookListUtils.findByObjectId(links, url);
			if (link == null) {
				link = new FacebookUser(url, name, -777);
				links.add(link);
			}
		}
		return link;
	}

	public synchronized void saveChanges(boolean andCommit) {
		// With nothing queued the method returns without any database work.
		if (CollectionUtils.areAllEmpty(new Collection[] { links }))
			return;
		Set<String> oldLinksNames = FacebookListUtils.namesOf(links);
		// A null entry, if present, is removed before the names are used for the query.
		oldLinksNames.remove(null);
		List<FacebookUser> oldLinks = Database2.LinkQueries.loadByNames(oldLinksNames);
		Set<String> newLinkIds = getNewIds();
		List<FacebookUser> oldLinksById = Database2.LinkQueries.loadByIds(newLinkIds);
		oldLinks.addAll(oldLinksById);
		List<FacebookUser> linksToCreate = Lists.newList();
		List<FacebookUser> existingLinks = Lists.newList();
		for (FacebookUser newLink : links) {
			FacebookUser existing;
			// links without an object id are matched by item id
			if (newLink.objectId == null)
				existing = PhotoCollections.findById(oldLinks, newLink.id);
			else
				existing = FacebookListUtils.findByObjectId(oldLinks, newLink.objectId);
			if (existing == null)
				linksToCreate.add(newLink);
			else {
				// The database row's data is copied into the queued object, and that queued object
				// is what is kept, so callers holding it see the stored values.
				existing.copyTo(newLink);
				existingLinks.add(newLink);
			}
		}
		// every new link gets its own image source
		for (FacebookUser link : linksToCreate) {
			ImageSource image = ImageSource.create(link.objectId, 2, null, -1);
			image.linkedImage = link;
			link.image = image;
		}
		List<FacebookUser> linksToSave = Lists.copyOf(linksToCreate);
		// Matched links are included only on commit; a plain save passes only the newly created
		// ones.
		if (andCommit)
			linksToSave.addAll(existingLinks);
		AccountUtils.removeAccounts(linksToSave);
		reset();
	}

	/**
	 * Example: a queued link with id 42 and no object id or name yields "42".
	 */
	private Set<String> getNewIds() {
		Set<String> ids = Lists.newSet();
		for (FacebookUser link : links) {
			if ((link.objectId == null) && (link.name == null))
				ids.add(Integer.toString(link.id));
		}
		return ids;
	}
}
