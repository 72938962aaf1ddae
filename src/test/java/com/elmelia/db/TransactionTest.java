package com.elmelia.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/** Transactions as the tables and tasks use them: begin, mark successful, end in finally. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class TransactionTest {
	private Database db;

	@Before
	public void createTable() {
		db = new Database(SQLiteDatabase.create(null));
		TableBuilder b = new TableBuilder("photos");
		b.addIdColumn();
		b.addText("url");
		for (String sql : b.getSql())
			db.execSQL(sql);
	}

	private void insert(String url) {
		new QueryBuilder(db, "photos").set("url", url).insertInto("photos").execute();
	}

	private int count() {
		return new QueryBuilder(db, "photos").count();
	}

	@Test
	public void failureBeforeMarkingSuccessfulRollsBack() {
		Transaction t = new Transaction(db);
		t.begin();
		try {
			insert("one");
			insert("two");
			throw new IllegalStateException("sync failed");
		} catch (IllegalStateException expected) {
		} finally {
			t.end();
		}
		assertEquals(0, count());

		t.start();
		try {
			insert("three");
			t.markSuccessful();
		} finally {
			t.end();
		}
		assertEquals(1, count());
	}

	@Test
	public void failedInnerTransactionRollsBackTheOuterOne() {
		db.beginTransaction();
		try {
			insert("outer");
			Transaction inner = new Transaction(db);
			inner.begin();
			try {
				insert("inner");
				db.execSQL("update nowhere set url = NULL");
				inner.setSuccessful();
			} catch (RuntimeException expected) {
			} finally {
				inner.end();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		assertEquals(0, count());
	}
}
