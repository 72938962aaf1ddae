/*
 * Repository for wall_info rows mapped to PostType, where location is stored from pageIndex and
 * unread from pageSize, and accountId comes from the repository. getWallInfo never returns null:
 * it returns the stored row for a location, or a new PostType when none matches.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.columns.wall.WallInfoColumns;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

public class WallInfoTable extends BaseRepository<PostType> {

	public WallInfoTable(Database database) {
		super(database);
	}

	public PostType getWallInfo(int location) {
		PostType info = (PostType) createDefaultQuery().where("location", location).columns(getColumns()).single();
		// With no matching row the result is a new object that is not saved, with only pageIndex
		// set; for example getWallInfo(3) on an empty table gives pageIndex 3 and default values
		// elsewhere.
		if (info == null) {
			info = new PostType();
			info.pageIndex = location;
		}
		return info;
	}

	@Override
	protected void bindValues(QueryBuilder b, PostType row) {
		b.set(WallInfoColumns.LOCATION, row.pageIndex);
		b.set(WallInfoColumns.UNREAD, row.pageSize);
		// The account id comes from the repository's own accountId field, not from the row being
		// saved.
		b.set(WallInfoColumns.accountIdColumn, accountId);
	}

	/** Rows belong to an account, so deleteByIdValue takes an account id. */
	@Override
	protected String getForeignKey() {
		return "accountId";
	}

	@Override
	protected String getTableName() {
		return "wall_info";
	}

	@Override
	protected String[] getColumns() {
		return WallInfoColumns.COLUMNS;
	}

	@Override
	protected PostType readRow(RowReader rr) {
		PostType row = new PostType();
		row.id = rr.nextInt();
		// After id, the location value goes into pageIndex and the unread value into pageSize,
		// following COLUMNS; the trailing accountId column is not read.
		row.pageIndex = rr.nextInt();
		row.pageSize = rr.nextInt();
		return row;
	}

}
