package com.jalnetor.commons.utils;

import com.elmelia.db.Database;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.Date;

/**
 * SQL helpers; SqlUtils is this class.
 */
public class DbUtils {

	/** Row id of the last insert on this connection. */
	public static int getLastInsertId(Database database) {
		QueryBuilder query = new QueryBuilder(database);
		query.setSql("SELECT last_insert_rowid()");
		return query.scalar(ScalarMappers.INTEGER);
	}

	/** A date column value: the date's milliseconds, as ScalarMappers.DATE reads it. */
	public static String dateToString(Date date) {
		return date == null ? null : Long.toString(date.getTime());
	}
}
