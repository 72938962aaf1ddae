/*
 * Caches image-source pages by numeric id or object id, loading the saved list lazily on the first
 * lookup and queueing unknown pages as new entries. saveChanges matches the queue against database
 * rows, stores the new pages and, on commit, the matched ones through AppDataCleaner, then resets
 * so the saved list is reloaded on the next lookup.
 */
package com.jalnetor.amigoconnect.facebook.request.cache;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class PageCache {
	private static PageCache instance;
	/**
	 * Null until the first lookup loads it; reset sets it back to null.
	 */
	List<ImageSource> pages = null;
	private List<ImageSource> newPages;

	public static synchronized PageCache getInstance() {
		if (instance == null)
			instance = new PageCache();
		return instance;
	}

	protected PageCache() {
		reset();
	}

	public boolean isNewPagesEmpty() {
		return newPages.isEmpty();
	}

	public void reset() {
		newPages = Lists.newList();
		pages = null;
	}

	public void commit() {
		saveChanges(true);
	}

	public synchronized ImageSource getPageById(int id) {
		if (pages == null)
			pages = AppDataCleaner.loadImageSources();
		ImageSource image = PhotoCollections.findById(pages, id);
		if (image == null) {
			image = PhotoCollections.findById(newPages, id);
			if (image == null) {
				// An unknown id becomes a new entry with no object id; saveChanges later matches
				// it by id.
				image = ImageSource.create(null, 0, null, id);
				newPages.add(image);
			}
		}
		return image;
	}

	public synchronized ImageSource getPageByName(String name, int type) {
		if (pages == null)
			pages = AppDataCleaner.loadImageSources();
		ImageSource image = FacebookListUtils.findByObjectId(pages, name);
		if (image == null) {
			image = FacebookListUtils.findByObjectId(newPages, name);
			if (image == null) {
				// A page not found by name is created with the given type and id -1 and queued.
				image = ImageSource.create(name, type, null, -1);
				newPages.add(image);
			}
		}
		return image;
	}

	public synchronized void saveChanges(boolean andCommit) {
		List<ImageSource> pagesToSave;
		if (CollectionUtils.areAllEmpty(new Collection[] { newPages }))
			return;
		Set<String> oldPageNamesSet = FacebookListUtils.namesOf(newPages);
		oldPageNamesSet.remove(null);
		List<ImageSource> oldPages = Database2.PageQueries.loadByNames(oldPageNamesSet);
		Set<String> newPageIds = getNewIds();
		List<ImageSource> oldPagesById = Database2.PageQueries.loadByIds(newPageIds);
		oldPages.addAll(oldPagesById);
		List<ImageSource> pagesToCreate = Lists.newList();
		List<ImageSource> existingPages = Lists.newList();
		for (ImageSource newPage : newPages) {
			ImageSource existing;
			// pages without an object id are matched by item id
			if (newPage.objectId == null)
				existing = PhotoCollections.findById(oldPages, newPage.id);
			else
				existing = FacebookListUtils.findByObjectId(oldPages, newPage.objectId);
			if (existing == null)
				pagesToCreate.add(newPage);
			else {
				// The database row's data is copied into the queued object, but the database
				// object itself is what is saved on commit.
				existing.copyTo(newPage);
				existingPages.add(existing);
			}
		}
		pagesToSave = Lists.copyOf(pagesToCreate);
		if (andCommit)
			pagesToSave.addAll(existingPages);
		AppDataCleaner.saveImageSources(pagesToSave);
		reset();
	}

	/**
	 * Collects, as strings, the ids of queued pages with neither object id nor name, which are
	 * then looked up by id.
	 */
	private Set<String> getNewIds() {
		Set<String> ids = Lists.newSet();
		for (ImageSource page : newPages) {
			if ((page.objectId == null) && (page.name == null))
				ids.add(Integer.toString(page.id));
		}
		return ids;
	}
}
