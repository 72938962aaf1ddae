/*
 * Stores which users are friends of the current account in the friends table, one row per userId
 * and accountId. The row id returned by the insert is kept in the user's position, while the
 * user's own id goes into userId, so saving and deleting go by position. The table also holds a
 * per-friend profile cache date and an album sync value, read and written through account-filtered
 * scalar queries that join users where the fid is needed.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.UserMappers;
import com.jalnetor.amigoconnect.database.columns.ProfileColumns;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.DateEntry;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.ValueEntry;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendRepository extends BaseRepository<FacebookUser> {

	/**
	 * userId comes first because findWithFilter matches users against the first column.
	 */
	private String[] profileColumns = new String[] { "userId", "profileCacheDate" };
	private String[] albumColumns = new String[] { "userId", "syncAlbums" };

	public FriendRepository(Database database) {
		super(database);
	}

	@Override
	public List<FacebookUser> findAll() {
		QueryBuilder query = createSelect();
		String where = FacebookUtils.buildJoinWhereClause();
		String columns = FacebookUtils.buildSelectColumns();

		// Joins users, photos and friends with the where clause and column list built by
		// FacebookUtils, mapping each row with entityFactory.
		List<FacebookUser> joinFriends = query.join("users", "u").join("photos", "p").join("friends", "f").where(where).select(columns).toList(entityFactory);

		List<FacebookUser> users = AppDataCleaner.getUsers();

		List<FacebookUser> result = Lists.newList();
		List<FacebookUser> existingUsers = Lists.newList();

		// A user already held by AppDataCleaner is returned in place of the joined copy and takes
		// the joined position, so callers keep one instance per objectId.
		for (FacebookUser jf : joinFriends) {
			FacebookUser u = (FacebookUser) FacebookListUtils.findByObjectId(users, jf.objectId);
			if (u == null) {
				result.add(jf);
				existingUsers.add(jf);
			} else {
				result.add(u);
				u.position = jf.position;
			}
		}

		// Sorted by FacebookUser's natural order.
		Collections.sort(result);
		return result;
	}

	@Override
	protected void bindValues(QueryBuilder q, FacebookUser entity) {
		// Binds entity.id as userId; the friends row's own id is kept as the position.
		q.set("userId", entity.id).set("accountId", accountId);
	}

	@Override
	protected String getTableName() {
		return "friends";
	}

	@Override
	protected String[] getColumns() {
		return ProfileColumns.COLUMNS;
	}

	@Override
	public void save(FacebookUser facebookUser) {
		database.beginTransaction();
		try {
			// Without a position the user has no friends row yet, so it is inserted and the new
			// row id is kept as its position.
			if (!facebookUser.hasPosition())
				facebookUser.position = insertAndGetId(facebookUser);
			else
				update(facebookUser);

			database.setTransactionSuccessful();
			changeCount++;
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Inserts each new user lacking a position and counts only those, then deletes the rows of the
	 * old users by position and sets their position to -1. Example: three new users, one already
	 * positioned, return 2.
	 */
	public int saveNewAndReset(List<FacebookUser> newItems, Collection<FacebookUser> oldItems) {
		database.beginTransaction();
		try {
			int newCount = 0;
			for (FacebookUser i : newItems)
				if (!i.hasPosition()) {
					i.position = insertAndGetId(i);
					changeCount++;
					newCount++;
				}
			if (!CollectionUtils.areAllEmpty(oldItems)) {
				deleteByIds(positionsOf(oldItems));
				for (FacebookUser i : oldItems)
					i.position = -1;
			}
			database.setTransactionSuccessful();
			return newCount;
		} finally {
			database.endTransaction();
		}
	}

	private Set<String> positionsOf(Collection<FacebookUser> items) {
		Set<String> positions = Lists.newSet();
		for (FacebookUser i : items)
			positions.add(Integer.toString(i.position));
		return positions;
	}

	@Override
	public void deleteByIdValue(int id) {
		// Wraps a single account id in the set form that deleteByForeignIds takes.
		Set<String> ids = Lists.newSet();
		ids.add(Integer.toString(id));
		deleteByForeignIds(ids);
	}

	@Override
	public void deleteByForeignIds(Collection<String> ids) {
		database.beginTransaction();
		try {
			// First collects the friend row ids of the given accounts, then deletes those rows;
			// both steps share one transaction.
			Set<String> set = createQuery().select("id").whereIn("accountId", ids).toSet(ScalarMappers.STRING);

			createQuery().whereIn("id", set).deleteFrom(getTableName()).execute();

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public Map<String, Integer> getCountsByFid() {
		return getIdsByFid(null);
	}

	@Override
	public Map<String, Integer> getIdsByFid(Set<String> ids) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		// moveItems takes up to limit fids out of ids on each pass, so 1200 fids run three queries
		// of 500, 500 and 200, and the caller's set ends empty.
		while (!CollectionUtils.areAllEmpty(ids)) {
			final int limit = 500;
			QueryBuilder select = new QueryBuilder(database, "users, friends").select("friends.id, users.fid");
			Set<String> newIds = Lists.newSet();
			CollectionUtils.moveItems(ids, newIds, limit, true);
			// Joins each friend row to its user so the fid can select it; queryIdMap adds the
			// account filter, and the maps from all passes are merged.
			select.where("friends.userId = users.id");
			select.whereIn("users.fid", newIds);
			map.putAll(queryIdMap(select));
		}

		return map;
	}

	public void resetSyncAlbums() {
		database.beginTransaction();
		try {
			// Sets syncAlbums to 0 on every row, for all accounts.
			database.execSQL(String.format("UPDATE %s SET %s = 0", getTableName(), "syncAlbums"));
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public List<DateEntry> findAllProfiles() {
		return findWithFilter(null, profileColumns, UserMappers.userDateReader);
	}

	public Date getProfileCacheDate(String fid) {
		QueryBuilder query = applyAccountFilter(new QueryBuilder(database, getTableName(), ScalarMappers.DATE));
		query.select("f.profileCacheDate");
		query.join("friends", "f").join("users", "u");
		query.where("f.userId = u.id");
		query.whereEquals("fid", fid);
		Date date = (Date) query.single();
		return date;
	}

	public void updateProfileCacheDate(String fid) {
		database.beginTransaction();
		try {
			QueryBuilder query = createDefaultQuery();
			query.setDate("profileCacheDate", DateUtils2.now());
			// The user is looked up by fid through FacebookUser.findByName, and its id is matched
			// against the userId column.
			query.whereEquals("userId", FacebookUser.findByName(fid).id);
			query.update(getTableName()).execute();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public List<ValueEntry> findAlbumSyncs(Collection<FacebookUser> items) {
		return findWithFilter(items, albumColumns, UserMappers.userIntReader);
	}

	public int getSyncAlbums(FacebookUser user) {
		Integer val = (Integer) createAlbumQuery(user).single();
		// -1 stands for no stored value for this user.
		if (val == null)
			return -1;
		return val;
	}

	public void setSyncAlbums(FacebookUser user, int syncAlbums) {
		database.beginTransaction();
		try {
			QueryBuilder query = createAlbumQuery(user);
			query.set("syncAlbums", syncAlbums);
			query.update(getTableName()).execute();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Shared by getSyncAlbums and setSyncAlbums, so both address the same account-filtered row for
	 * user.id.
	 */
	private QueryBuilder createAlbumQuery(FacebookUser user) {
		QueryBuilder query = applyAccountFilter(new QueryBuilder(database, getTableName(), ScalarMappers.INTEGER));
		query.whereEquals("userId", user.id);
		query.select("syncAlbums");
		return query;
	}

	@Override
	protected FacebookUser readRow(RowReader r) {
		// Row reading is delegated to Database2.LinkQueries.readUser, with true passed as its
		// flag.
		return Database2.LinkQueries.readUser(r, true);
	}
}
