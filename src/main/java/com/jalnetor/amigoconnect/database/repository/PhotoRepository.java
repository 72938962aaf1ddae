/*
 * Persists photo sources in the photos table as fid, url and mode, and fills in the missing urls
 * of in-memory sources from stored rows.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.columns.UrlColumns;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.photos.upload.PictureCache;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.List;
import java.util.Set;

public class PhotoRepository extends BaseRepository<ImageSource> {

	private final PictureCache listener = new PictureCache();

	public PhotoRepository(Database database) {
		super(database);
		// Each construction registers this repository's PictureCache with ImageSource.
		ImageSource.setListener(listener);
	}

	@Override
	public List<ImageSource> findAll() {
		return super.findAll();
	}

	@Override
	public ImageSource findById(int id) {
		ImageSource source = super.findById(id);
		// The loaded source is attached through AppDataCleaner before it is returned.
		AppDataCleaner.attach(source);
		return source;
	}

	public void fillPhotoUrls(List<ImageSource> photosSource) {
		List<ImageSource> missing = Lists.newList();
		for (ImageSource source : photosSource)
			if (source.name == null)
				missing.add(source);

		if (!missing.isEmpty()) {
			Set<String> fids = FacebookListUtils.namesOf(missing);
			List<ImageSource> result = createDefaultQuery().selectColumns(getColumns()).whereIn("fid", fids).list();

			// Every missing source first gets an empty name, so one with no stored row ends with
			// "" instead of null and is not picked as missing again.
			for (ImageSource i : missing)
				i.name = "";

			// Matches each stored row back to its source by objectId and copies name, id and mode.
			for (ImageSource source : result) {
				ImageSource s = FacebookListUtils.findByObjectId(photosSource, source.objectId);
				s.name = source.name;
				s.id = source.id;
				s.setMode(source.getMode());
			}
		}
	}

	public PictureCache getListener() {
		return listener;
	}

	@Override
	protected void bindValues(QueryBuilder q, ImageSource photo) {
		q.set("fid", photo.objectId);
		q.set("url", photo.name);
		q.set("mode", photo.getMode());
	}

	@Override
	protected String getTableName() {
		return "photos";
	}

	@Override
	protected String[] getColumns() {
		return UrlColumns.COLUMNS;
	}

	@Override
	protected ImageSource readRow(RowReader r) {
		// Reads mode, fid, ref and url in this order, which must match UrlColumns.COLUMNS.
		int mode = r.readInt();
		String fid = r.readString();
		int ref = r.readInt();
		String url = r.readString();

		ImageSource s = ImageSource.create(fid, ref, url, mode);
		return s;
	}
}
