/*
 * Repository for the params table of name and value pairs, built on BaseRepository. bindValues
 * supplies name and value when saving, and readRow rebuilds a Param by reading id, name and value
 * in the order of ParamColumns.COLUMNS.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.columns.ParamColumns;
import com.jalnetor.amigoconnect.facebook.settings.model.Param;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

public class ParamsTable extends BaseRepository<Param> {

	/**
	 * Accepts a raw com.elmelia.db.Database; the other constructor takes the app Database.
	 */
	public ParamsTable(com.elmelia.db.Database database) {
		super(database);
	}

	public ParamsTable(Database database) {
		super(database);
	}

	@Override
	protected void bindValues(QueryBuilder b, Param row) {
		// Only name and value are bound; the id is not set from the row here.
		b.set(ParamColumns.NAME, row.name);
		b.set(ParamColumns.VALUE, row.value);
	}

	@Override
	protected String getTableName() {
		return "params";
	}

	@Override
	protected String[] getColumns() {
		return ParamColumns.COLUMNS;
	}

	@Override
	protected Param readRow(RowReader rr) {
		// Reads follow COLUMNS order one value at a time; changing either the array or this
		// sequence without the other shifts values into the wrong fields.
		Param row = new Param();
		row.id = rr.nextInt();
		row.name = rr.nextString();
		row.value = rr.nextString();
		return row;
	}
}
