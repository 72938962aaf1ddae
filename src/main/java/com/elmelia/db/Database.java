package com.elmelia.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's SQL connection: one Android SQLiteDatabase that tables, migrations and query builders
 * share (callers also reach it as SqlDatabase and Db). Transactions nest the way SQLiteDatabase
 * nests them: an inner one that ends without being marked successful rolls back the outermost.
 */
public class Database {
	private final SQLiteDatabase db;

	public Database(SQLiteDatabase db) {
		this.db = db;
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	Cursor query(String sql, String[] args) {
		return db.rawQuery(sql, args);
	}

	long insert(String table, ContentValues values) {
		return db.insertOrThrow(table, null, values);
	}

	int update(String table, ContentValues values, String where, String[] args) {
		return db.update(table, values, where, args);
	}

	int delete(String table, String where, String[] args) {
		return db.delete(table, where, args);
	}
}
