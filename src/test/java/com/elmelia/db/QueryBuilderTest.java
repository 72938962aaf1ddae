package com.elmelia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elmelia.db.mapping.RowMapper;
import com.elmelia.db.mapping.ScalarMappers;
import com.jalnetor.commons.utils.DbUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/** The query builder's statements and bound values, run against a real SQLite database. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class QueryBuilderTest {
	private Database db;

	/** Reads the row as name, group and the date in startTime, the way the rule table is read. */
	private static final RowMapper<String> ROW = new RowMapper<String>() {
		@Override
		public String mapCursor(Cursor cursor) {
			RowReader r = new RowReader(cursor);
			r.next();
			String name = r.nextString();
			int group = r.nextInt();
			Date start = r.nextDate();
			boolean sound = r.nextBoolean(true);
			return name + "|" + group + "|" + (start == null ? null : start.getTime()) + "|" + sound;
		}
	};

	@Before
	public void createTable() {
		db = new Database(SQLiteDatabase.create(null));
		TableBuilder b = new TableBuilder("rules");
		b.addIdColumn();
		b.addText("name");
		b.addInteger("group");
		b.addLong("startTime");
		b.addBoolean("sound");
		for (String sql : b.getSql())
			db.execSQL(sql);
	}

	private int insert(String name, int group, Date start, String sound) {
		new QueryBuilder(db, "rules").value("name", name).value("[group]", "" + group).set("startTime", start)
				.value("sound", sound).insert().execute();
		return DbUtils.getLastInsertId(db);
	}

	private QueryBuilder rules() {
		return new QueryBuilder(db, "rules", ROW).select("id", "name", "[group]", "startTime", "sound");
	}

	@Test
	public void valuesAreBoundAsParametersAndReadBackByType() {
		int first = insert("it's; DROP TABLE rules; --", 0, new Date(1000L), "false");
		int second = insert("night", 1, null, null);

		assertEquals(first + 1, second);
		assertEquals("it's; DROP TABLE rules; --|0|1000|false",
				rules().where("[group]", (Object) "0").where("name", (Object) "it's; DROP TABLE rules; --").first());
		// a null column gives the reader's default and a null date
		assertEquals("night|1|null|true", rules().whereEquals("id", second).single());
		assertEquals("night", new QueryBuilder(db, "rules").select("name").whereEquals("startTime", null)
				.scalar(ScalarMappers.STRING));
		assertNull(rules().whereEquals("id", 99).first());
	}

	@Test
	public void conditionsJoinWithAndAndOrderApplies() {
		insert("a", 0, new Date(3000L), "true");
		insert("b", 1, new Date(1000L), "true");
		insert("c", 0, new Date(2000L), "true");
		insert("d", 0, new Date(4000L), "true");

		List<String> names = new QueryBuilder(db, "rules").select("name").whereIn("name", Arrays.asList("a", "b", "c"))
				.where("startTime > ?", 1500L).orderByDesc("startTime").listAs(ScalarMappers.STRING);
		assertEquals(Arrays.asList("a", "c"), names);

		Integer minGroup = new QueryBuilder(db, "rules").select("MIN([group])").where("name <> ?", "a")
				.scalar(ScalarMappers.INTEGER);
		assertEquals(Integer.valueOf(0), minGroup);
		assertEquals(3, new QueryBuilder(db, "rules").whereEquals("[group]", 0).count());
	}

	@Test
	public void updateAndDeleteTouchOnlyMatchingRows() {
		int a = insert("a", 0, null, "true");
		int b = insert("b", 0, null, "true");
		int c = insert("c", 1, null, "true");

		new QueryBuilder(db, "rules").set("name", "renamed").update("rules").whereEquals("id", b).execute();
		new QueryBuilder(db, "rules").whereIn("id", Arrays.asList("" + a, "" + c)).deleteFrom("rules").execute();

		List<String> left = new QueryBuilder(db, "rules").select("name").listAs(ScalarMappers.STRING);
		assertEquals(Arrays.asList("renamed"), left);
		assertTrue(new QueryBuilder(db, "rules").whereEquals("id", a).count() == 0);
		assertFalse(new QueryBuilder(db, "rules").whereEquals("id", b).count() == 0);
	}
}
