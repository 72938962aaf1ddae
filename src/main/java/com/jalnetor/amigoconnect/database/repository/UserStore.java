/*
 * Reads and writes Facebook users in the users table and returns each user with its photo URL and,
 * when present, its friends row id. Lookups by row id or fid go through findAllBy, which runs a
 * users–photos join with a left join on friends over batches of ids. readUser turns each of those
 * rows into a user with a linked ImageSource. A user can be saved only once its image has a stored
 * id.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.columns.PhotoColumns;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collection;
import java.util.List;

public class UserStore extends BaseRepository<FacebookUser> {

	public UserStore(Database database) {
		super(database);
	}

	@Override
	public void saveAll(Collection<FacebookUser> users) {
		super.saveAll(users);
	}

	@Override
	public List<FacebookUser> findAll() {
		Track.me("Dev", "Used only in test mode");
		// Rows are mapped by FacebookRowReader, and the query is narrowed by applyAccountFilter
		// before it is listed.
		QueryBuilder query = new QueryBuilder(database, getTableName(), new FacebookRowReader(this));
		query.select(getColumns());
		QueryBuilder query2 = applyAccountFilter(query);
		return query2.list();
	}

	@Override
	public List<FacebookUser> findAllByFids(Collection<String> ids) {
		return findAllBy("fid", ids);
	}

	@Override
	public List<FacebookUser> findAllByIds(Collection<String> ids) {
		return findAllBy("id", ids);
	}

	@Override
	public FacebookUser findById(int id) {
		return findOneBy("id", Integer.toString(id));
	}

	@Override
	public FacebookUser findSingleByFid(String fid) {
		return findOneBy("fid", fid);
	}

	private FacebookUser findOneBy(String column, String value) {
		List<FacebookUser> list = findAllBy(column, Lists.listOf(value));
		// No match yields null; a user that is found is passed through AppDataCleaner, along with
		// its image, before it is returned.
		FacebookUser user = list.isEmpty() ? null : list.get(0);
		if (user != null) {
			AppDataCleaner.clean(user);
			if (user.image != null)
				AppDataCleaner.clean(user.image);
		}
		return user;
	}

	private List<FacebookUser> findAllBy(String column, Collection<String> ids) {
		List<FacebookUser> list = Lists.newArrayList();
		// An empty id collection returns the empty list without running any query.
		if (!CollectionUtils.areAllEmpty(ids)) {
			// The column order here must match readUser: id, fid, name, photoId, url, then f.id as
			// the position. The inner comparison on photoId leaves out users with no matching
			// photos row, while users without a friends row still come back.
			String sql = "SELECT u.id, u.fid, u.name, u.photoId, p.url, f.id FROM users as u, photos as p " +
					"LEFT OUTER JOIN friends as f on u.id = f.userId WHERE u.photoId = p.id AND u." + column;
			// The statement ends at u.<column>. batchCollection hands the ids in batches to
			// SaveGroupsTask, which fills list.
			batchCollection(ids, new SaveGroupsTask(this, sql, list));
		}
		return list;
	}

	@Override
	protected void bindValues(QueryBuilder query, FacebookUser entity) {
		// An image that still has id -1 cannot supply photoId, so the save throws with the user's
		// name as the message.
		if (entity.image.id == -1)
			throw new RuntimeException(entity.name);
		query.put("fid", entity.objectId);
		query.put("name", entity.name);
		query.put("photoId", entity.image.id);
	}

	@Override
	protected String getTableName() {
		return "users";
	}

	@Override
	protected String[] getColumns() {
		return PhotoColumns.COLUMNS;
	}

	@Override
	protected FacebookUser readRow(RowReader r) {
		return readUser(r, true);
	}

	public FacebookUser readUser(RowReader r, boolean includePosition) {
		// Reads by position in the order findAllBy selects. includePosition decides whether a
		// sixth column is read into position; otherwise position is -1.
		int id = r.nextInt();
		String rowFid = r.nextString();
		String name = r.nextString();
		int photoId = r.nextInt();
		String url = r.nextString();
		FacebookUser user = new FacebookUser(rowFid, name, -777);
		user.id = id;
		user.position = includePosition ? r.nextInt() : -1;
		user.image = ImageSource.create(rowFid, 2, url, photoId);
		// The image points back to its user, so either object can reach the other.
		user.image.linkedImage = user;
		return user;
	}
}
