/*
 * Generic data access for one table per subclass, built on QueryBuilder. Subclasses name the table
 * and columns, bind an entity's values and read a row back, and the base turns these into finds,
 * saves, updates and deletes. Most queries are narrowed to the current accountId by
 * applyAccountFilter unless that id is -1. An entity id of -1 marks a row not yet stored, which
 * upsert turns into an insert that stores the new id; any other id becomes an update. Large id or
 * fid collections go through the Batcher with a callback per list, and a static switch shared by
 * all repositories turns off the save and update paths.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.UserEntry;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseRepository<T extends FacebookNumberedItem> {

	/**
	 * Shared by every repository instance: when true, saveAll, saveSelected, updateColumn,
	 * updateColumns, insertAndGetId and update return without writing; the delete methods do not
	 * read it.
	 */
	private static boolean disableWrite = false;

	/**
	 * Commits the link and page caches; the entity-reading finds call it after each query.
	 */
	public static void clearCaches() {
		LinkCache.getInstance().commit();
		PageCache.getInstance().commit();
	}

	public static void setWriteDisabled(boolean readOnly) {
		disableWrite = readOnly;
		// Logs the new state under the BackgroundDB tag each time it is set.
		Track.me("BackgroundDB", "BaseRepository::disableWrite = %b", readOnly);
	}

	public static boolean isWriteDisabled() {
		return disableWrite;
	}

	/**
	 * -1 means no account filter, so queries cover rows of all accounts; any other value adds
	 * accountId = value to default queries.
	 */
	protected int accountId = -1;
	protected com.elmelia.db.Database database;

	/**
	 * Incremented once per upsert, even when the write itself was skipped, and once per
	 * updateColumn call that passes the disableWrite check; resetChangeCount sets it back to zero.
	 */
	protected int changeCount;

	public int getChangeCount() {
		return changeCount;
	}

	public void resetChangeCount() {
		changeCount = 0;
	}

	public BaseRepository(com.elmelia.db.Database database) {
		this.database = database;
	}

	public BaseRepository(Database database) {
		// Unwraps the app's Database wrapper to its SQL database.
		this(database.getSqlDatabase());
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	// The same operations under the names other callers use.

	public void clear() {
		deleteAll();
	}

	public void deleteForAccount(int accountId) {
		// Passes accountId to deleteByIdValue, which matches it against getForeignKey(); the base
		// getForeignKey throws, so this needs a subclass override.
		deleteByIdValue(accountId);
	}

	public List<T> loadByIds(Collection<String> ids) {
		return findAllByIds(ids);
	}

	public List<T> loadByNames(Collection<String> fids) {
		return findAllByFids(fids);
	}

	public void save(Collection<T> entities, boolean isBatchInsert) {
		saveAll(entities, isBatchInsert);
	}

	public void save(Collection<T> entities, Collection<Integer> filter) {
		saveSelected(entities, filter);
	}

	public void deleteById(int id) {
		// Removes the row whose id column equals id; updateIdColumn performs a delete despite its
		// name.
		updateIdColumn("id", id);
	}

	public void deleteEntity(T entity) {
		updateIdColumn("id", entity.id);
	}

	public void deleteEntities(Collection<T> entities) {
		if (CollectionUtils.areAllEmpty(entities))
			return;

		// Ids become strings so deletion can reuse deleteByIds and its batching.
		Set<String> ids = Lists.newSet();
		for (T entity : entities)
			ids.add(Integer.toString(entity.id));
		deleteByIds(ids);
	}

	public void deleteByIds(Collection<String> ids) {
		if (CollectionUtils.areAllEmpty(ids))
			return;
		// DeleteByIdCallback receives the ids list by list from the Batcher.
		batchCollection(ids, new DeleteByIdCallback(this));
	}

	public void updateIdColumn(String columnToUpdate, int key) {
		// Deletes, within the account filter, the rows of this table whose columnToUpdate equals
		// key. A key of -1 is the unsaved-entity marker, so nothing is deleted for it.
		if (key == -1)
			return;
		createDefaultQuery().select("id").whereEquals(columnToUpdate, key).deleteFrom(getTableName()).execute();
	}

	public void deleteByIdValue(int id) {
		// Deletes rows whose foreign key column equals id; getForeignKey must be overridden,
		// because the base version throws.
		String col = getForeignKey();
		createDefaultQuery().select("id").whereEquals(col, id).delete().execute();
	}

	public void deleteByForeignIds(Collection<String> ids) {
		if (CollectionUtils.areAllEmpty(ids))
			return;
		batchCollection(ids, new DeleteByIdsCallback(this));
	}

	// Read queries

	public int count() {
		return createDefaultQuery().count();
	}

	public List<T> findAll() {
		ArrayList<T> items = createSelect().list();
		clearCaches();
		return items;
	}

	public List<T> loadAll() {
		// Always throws; subclasses that need a full load override it.
		throw new IllegalStateException("Must be override in inherited class");
	}

	public List<T> findByParentId(int parentId) {
		ArrayList<T> items = createDefaultQuery().selectColumns(getColumns()).whereEquals(getForeignKey(), parentId).list();
		clearCaches();
		return items;
	}

	public T findByFid(String fid) {
		// single() yields one mapped row for the fid; findSingleByFid runs the same query.
		T entity = (T) createDefaultQuery().selectColumns(getColumns()).whereEquals("fid", fid).single();
		clearCaches();
		return entity;
	}

	public String getFidById(int id) {
		// Uses a STRING scalar mapper instead of entityFactory, so the one selected fid column
		// comes back as a String.
		QueryBuilder query = new QueryBuilder(database, getTableName(), ScalarMappers.STRING);
		applyAccountFilter(query);
		return (String) query.select("fid").whereEquals("id", id).single();
	}

	public Map<String, Integer> getIdsByFid(Set<String> fids) {
		Map<String, Integer> map;
		// With no fids, the whole table's id/fid pairs are loaded through queryIdMap; otherwise
		// MapLoader fills the map batch by batch.
		if (CollectionUtils.areAllEmpty(fids)) {
			QueryBuilder select = new QueryBuilder(database, getTableName());
			select.selectColumns(idColumns);
			map = queryIdMap(select);
		} else {
			map = Lists.newMap();
			batchCollection(fids, new MapLoader(this, map));
		}
		return map;
	}

	/**
	 * Columns selected for the unfiltered id map in getIdsByFid.
	 */
	String[] idColumns = { "id", "fid" };

	protected Map<String, Integer> queryIdMap(QueryBuilder query) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		// The account filter is applied here, so callers build the query without it; MapRowReader
		// puts each row into map.
		query = applyAccountFilter(query);
		query.forEach(new MapRowReader(this, map));
		return map;
	}

	public T findById(int id) {
		T entity = (T) createDefaultQuery().selectColumns(getColumns()).whereEquals("id", id).single();
		clearCaches();
		return (T) entity;
	}

	public T findSingleByFid(String fid) {
		T entity = (T) createDefaultQuery().selectColumns(getColumns()).whereEquals("fid", fid).single();
		clearCaches();
		return (T) entity;
	}

	public T findFirstByFid(String fid) {
		List<T> entities = findAllByFids(Lists.asList(fid));
		// Exactly one match is returned; zero or several matches give null. For example, two rows
		// for one fid give null.
		if (CollectionUtils.getSize(entities) == 1)
			return entities.get(0);
		return null;
	}

	public List<T> findAllByFids(Collection<String> fids) {
		List<T> allEntities = Lists.newList();
		if (!CollectionUtils.areAllEmpty(fids)) {
			// FidCollector appends each batch's entities to allEntities; null or empty fids skip
			// querying and yield an empty list.
			FidCollector c = new FidCollector(this, allEntities);
			batchCollection(fids, c);
		}
		return allEntities;
	}

	public List<T> findAllByIds(Collection<String> ids) {
		List<T> allEntities = Lists.newList();
		if (!CollectionUtils.areAllEmpty(ids)) {
			IdCollector c = new IdCollector(this, allEntities);
			batchCollection(ids, c);
		}
		return allEntities;
	}

	public List<T> findByColumnIn(String column, Collection<String> values) {
		return createDefaultQuery().selectColumns(getColumns()).whereIn(column, values).list();
	}

	public List<Integer> findIdsByFids(Collection<String> fids) {
		// Maps only the id column to Integer, so the result lists row ids of matching fids without
		// building entities.
		return createDefaultQuery().select("id").whereInValues("fid", fids).toList(ScalarMappers.INTEGER);
	}

	// Data Write actions

	public void save(T entity) {
		database.beginTransaction();
		try {
			// Runs a single upsert in its own transaction; isBatchInsert is false, so a stored
			// entity is updated.
			upsert(entity, false);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void saveAll(Collection<T> entities) {
		saveAll(entities, false);
	}

	public void saveAll(Collection<T> entities, boolean isBatchInsert) {
		if (disableWrite)
			return;
		// Null or empty input returns before a transaction is opened.
		if (entities == null || entities.isEmpty())
			return;

		database.beginTransaction();
		// setTransactionSuccessful is reached only when every upsert completes without throwing.
		try {
			for (T i : entities)
				upsert(i, isBatchInsert);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void saveSelected(Collection<T> entities, Collection<Integer> filter) {
		if (CollectionUtils.areAllEmpty(entities) || disableWrite)
			return;

		database.beginTransaction();
		try {
			// New entities are always saved, stored ones only when listed in the filter
			for (T i : entities)
				if (i.id == -1 || (filter != null && filter.contains(i.id)))
					save(i);

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void deleteAll() {
		database.beginTransaction();
		try {
			// Raw delete of every row, ignoring accountId and disableWrite.
			database.execSQL("delete from " + getTableName());
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void updateColumn(int id, String column, Object value) {
		if (disableWrite)
			return;
		// Uses createQuery, not createDefaultQuery, so only the id decides the row.
		createQuery().set(column, value).update(getTableName()).whereEquals("id", id).execute();
		changeCount++;
	}

	public void updateColumnFor(T entity, String column, Object value) {
		updateColumn(getId(entity), column, value);
	}

	/**
	 * entities and values are parallel: values.get(i) is written to entities.get(i), and values
	 * shorter than entities throws IndexOutOfBoundsException. All updates share one transaction.
	 */
	public void updateColumns(List<T> entities, String column, List<Object> values) {
		if (disableWrite)
			return;
		database.beginTransaction();
		try {
			for (int i = 0; i < entities.size(); i++)
				updateColumnFor(entities.get(i), column, values.get(i));
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void updatePosted(T i, Date posted) {
		updateColumnFor(i, "posted", posted);
	}

	protected abstract String getTableName();

	protected abstract void bindValues(QueryBuilder q, T i);

	protected abstract T readRow(RowReader r);

	protected abstract String[] getColumns();

	// Common DB functions

	protected String getForeignKey() {
		// Subclasses that rely on deleteByIdValue must override this.
		throw new RuntimeException("getForeignKey must be implements in child class");
	}

	protected QueryBuilder createQuery() {
		// Queries built here map rows through entityFactory and carry no account filter.
		return new QueryBuilder(database, getTableName(), entityFactory);
	}

	public QueryBuilder createSelect() {
		return createDefaultQuery().selectColumns(getColumns());
	}

	protected QueryBuilder createQueryOptionally(boolean integerResult) {
		// true swaps the entity mapper for an INTEGER scalar mapper; both branches get the account
		// filter.
		if (integerResult) {
			QueryBuilder selectQuery = new QueryBuilder(database, getTableName(), ScalarMappers.INTEGER);
			applyAccountFilter(selectQuery);
			return selectQuery;
		} else
			return createDefaultQuery();
	}

	public QueryBuilder createDefaultQuery() {
		return applyAccountFilter(createQuery());
	}

	/**
	 * Mapper handed to every entity query built by createQuery; it is constructed with this
	 * repository.
	 */
	protected RowMapper<T> entityFactory = new CursorMapper(this);

	protected void upsert(T entity, boolean isBatchInsert) {
		// Example: id -1 leads to an insert, and the new id is stored on the entity; id 7 with
		// isBatchInsert true writes nothing, yet changeCount still grows.
		if (getId(entity) == -1)
			insert(entity);
		else if (!isBatchInsert)
			update(entity);
		changeCount++;
	}

	protected void insert(T entity) {
		entity.id = insertAndGetId(entity);
	}

	protected int insertAndGetId(T entity) {
		// Returns -1 while writes are disabled, which leaves the entity marked unsaved.
		if (disableWrite)
			return -1;
		QueryBuilder q = createQuery();
		bindValues(q, entity);
		q.insertInto(getTableName()).execute();
		// The id is read back right after the insert through DbUtils.getLastInsertId on the same
		// database.
		int id = DbUtils.getLastInsertId(database);
		return id;
	}

	protected void update(T entity) {
		if (disableWrite)
			return;
		QueryBuilder query = createQuery();
		bindValues(query, entity);
		// Writes the columns bindValues set into the row whose id matches the entity's id.
		query.update(getTableName()).whereEquals("id", getId(entity)).execute();
	}

	/**
	 * The three batch helpers differ only in input type; Batcher calls callback with the items as
	 * lists.
	 */
	protected <T1> void batchArray(T1[] entities, com.jalnetor.commons.functions.Callback<List<T1>> callback) {
		com.jalnetor.commons.batch.Batcher.forArray(database, entities, callback);
	}

	protected <T1> void batchList(List<T1> entities, com.jalnetor.commons.functions.Callback<List<T1>> callback) {
		com.jalnetor.commons.batch.Batcher.forList(database, entities, callback);
	}

	protected <T1> void batchCollection(Collection<T1> entities, com.jalnetor.commons.functions.Callback<List<T1>> callback) {
		com.jalnetor.commons.batch.Batcher.forCollection(database, entities, callback);
	}

	private int getId(T entity) {
		return entity.id;
	}

	protected QueryBuilder applyAccountFilter(QueryBuilder query) {
		// Example: accountId 3 adds accountId = 3, while -1 leaves the query unchanged. The same
		// builder is returned for chaining.
		if (accountId != -1)
			query.whereEquals("accountId", accountId);
		return query;
	}

	protected <T1 extends UserEntry> List<T1> findWithFilter(Collection<FacebookUser> users, String[] columns, RowMapper<T1> mapper) {
		QueryBuilder query = applyAccountFilter(new QueryBuilder(database, getTableName(), mapper));
		query.selectColumns(columns);

		if (users != null) {
			Set<String> ids = PhotoCollections.idsOf(users);
			// columns[0] must be the user id column, because the users' ids are matched against
			// it.
			String idCol = columns[0];
			query.whereIn(idCol, ids);
		}

		ArrayList<T1> list = query.list();

		// Only the link cache is committed here, unlike clearCaches.
		LinkCache.getInstance().commit();

		return list;
	}

	public String[] prefixColumns(String prefix) {
		String[] cols = getColumns();
		String[] map = new String[cols.length];
		// Example: prefix "p" and columns {"id", "fid"} give {"p.id", "p.fid"}.
		prefix += ".";
		for (int i = 0; i < map.length; i++)
			map[i] = prefix + cols[i];
		return map;
	}
}
