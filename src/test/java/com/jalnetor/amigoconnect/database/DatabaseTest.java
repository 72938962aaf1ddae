package com.jalnetor.amigoconnect.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elmelia.db.QueryBuilder;
import com.elmelia.db.mapping.ScalarMappers;
import com.jalnetor.amigoconnect.AmigoConnect;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.app.sync.AccountSession;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.settings.model.Param;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The app database as AmigoConnect.onCreate opens it (Database2.init): the schema of a new file,
 * the ten tables and the current account across a restart.
 */
@RunWith(AppTestRunner.class)
@Config(application = AmigoConnect.class)
public class DatabaseTest {

	/** What MigrationTo1 creates, the rules table of the notification rules included. */
	private static final String[] TABLES = { "version", "accounts", "params", "friends", "users", "photos", "threads",
			"messages", "thread_members", "albums", "album_photos", "groups", "group_members", "group_docs", "events",
			"event_members", "wall", "wall_info", "rules" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void emptyTables() throws Exception {
		// Robolectric keeps static fields from test to test but gives each test new folders, so
		// the database an earlier test left open is dropped and this test's own file opened.
		restart();
		Database2.open();
		Database2.accounts.deleteAll();
		Database2.params.deleteAll();
	}

	private static List<String> tablesOf(com.elmelia.db.Database db) {
		List<String> names = new QueryBuilder(db, "sqlite_master", ScalarMappers.STRING).select("name")
				.whereEquals("type", "table").list();
		names.remove("android_metadata");
		names.remove("sqlite_sequence");
		Collections.sort(names);
		return names;
	}

	@Test
	public void newFileGetsTheWholeSchemaOnce() throws Exception {
		List<String> expected = new ArrayList<String>(Arrays.asList(TABLES));
		Collections.sort(expected);
		// The app's own file, opened by onCreate.
		assertEquals(expected, tablesOf(Database2.getDatabase()));

		File file = new File(folder.getRoot(), "new/amigoconnect.db");
		Database db = new Database();
		db.open(file.getPath());
		assertTrue(file.exists());
		assertEquals(expected, tablesOf(db.getDatabase()));
		int rules = new QueryBuilder(db.getDatabase(), "rules").count();
		assertTrue(rules > 0);

		// Opening the file again keeps its rows and does not run the migration a second time.
		Database again = new Database();
		again.open(file.getPath());
		assertEquals(rules, new QueryBuilder(again.getDatabase(), "rules").count());
	}

	/** A user with its picture row, as the users table needs. */
	private static FacebookUser storedUser(String fid, String name) {
		FacebookUser user = new FacebookUser(fid, name, -1);
		user.image.name = "http://pictures.example/" + fid;
		Database2.pages.save(user.image);
		Database2.LinkQueries.save(user);
		return user;
	}

	private static <T extends BaseObject> List<String> fidsOf(List<T> items) {
		List<String> fids = new ArrayList<String>();
		for (T item : items)
			fids.add(item.objectId);
		Collections.sort(fids);
		return fids;
	}

	@Test
	public void sharedTablesReadBackWhatTheyStore() {
		FacebookUser user = storedUser("1001", "Ann Example");
		FacebookUser read = Database2.LinkQueries.findSingleByFid("1001");
		assertEquals("Ann Example", read.name);
		assertEquals(user.id, read.id);
		assertEquals("http://pictures.example/1001", read.image.name);
		assertEquals("http://pictures.example/1001", Database2.pages.findById(user.image.id).name);

		Account account = new Account();
		account.email = "ann@mail.example";
		account.password = "secret";
		account.token = "token-1";
		account.user = user;
		Database2.accounts.save(account);
		List<Account> accounts = Database2.accounts.findAll();
		assertEquals(1, accounts.size());
		assertEquals("ann@mail.example", accounts.get(0).email);
		assertEquals("token-1", accounts.get(0).token);
		assertEquals("1001", accounts.get(0).user.objectId);

		Param param = new Param();
		param.name = "last_sync";
		param.value = "42";
		Database2.params.save(param);
		Param stored = Database2.params.findById(param.id);
		assertEquals("last_sync", stored.name);
		assertEquals("42", stored.value);
	}

	/**
	 * Saves one row for account 1 and one for account 2 through save, then checks that each
	 * account reads back only its own row.
	 */
	private static <T extends BaseObject> void assertKeptApart(BaseRepository<T> table, T first, T second) {
		table.setAccountId(1);
		table.save(first);
		table.setAccountId(2);
		table.save(second);
		table.setAccountId(1);
		assertEquals(table.getClass().getSimpleName(), Collections.singletonList(first.objectId), fidsOf(table.findAll()));
		table.setAccountId(2);
		assertEquals(table.getClass().getSimpleName(), Collections.singletonList(second.objectId), fidsOf(table.findAll()));
	}

	private static MessageThread thread(String fid) {
		MessageThread thread = new MessageThread();
		thread.objectId = fid;
		thread.timestamp = new Date();
		thread.entries = new ArrayList<>();
		return thread;
	}

	private static Photo album(String fid, FacebookUser owner) {
		Photo album = new Photo();
		album.objectId = fid;
		album.name = "Album " + fid;
		album.owner = owner;
		album.createdDate = album.updatedDate = new Date();
		return album;
	}

	private static Group group(String fid) {
		Group group = new Group();
		group.objectId = fid;
		group.name = "Group " + fid;
		return group;
	}

	private static Event event(String fid) {
		Event event = new Event();
		event.objectId = fid;
		event.name = "Event " + fid;
		event.endTime = new Date();
		return event;
	}

	private static Post post(String fid, FacebookUser from) {
		Post post = new Post();
		post.objectId = fid;
		post.from = from;
		post.message = "Post " + fid;
		post.date = new Date();
		return post;
	}

	@Test
	public void accountTablesKeepEachAccountsRowsApart() {
		FacebookUser owner = storedUser("2001", "Ben Example");
		FacebookUser friend1 = storedUser("2002", "Cid Example");
		FacebookUser friend2 = storedUser("2003", "Dee Example");

		assertKeptApart(Database2.friends, friend1, friend2);
		assertKeptApart(Database2.threads, thread("t1"), thread("t2"));
		assertKeptApart(Database2.albums, album("a1", owner), album("a2", owner));
		assertKeptApart(Database2.groups, group("g1"), group("g2"));
		assertKeptApart(Database2.events, event("e1"), event("e2"));
		assertKeptApart(Database2.posts, post("p1", owner), post("p2", owner));

		PostType info = new PostType();
		info.pageIndex = 3;
		info.pageSize = 7;
		Database2.posts.setAccountId(1);
		Database2.posts.getSubRepository().save(info);
		assertEquals(7, Database2.posts.getSubRepository().getWallInfo(3).pageSize);
		Database2.posts.setAccountId(2);
		assertEquals(-1, Database2.posts.getSubRepository().getWallInfo(3).id);

		// Deleting an account's rows leaves the other account's rows.
		Database2.albums.deleteForAccount(1);
		Database2.albums.setAccountId(2);
		assertEquals(Collections.singletonList("a2"), fidsOf(Database2.albums.findAll()));
	}

	/** What a new process starts with: no open database, nobody logged in and no users in memory. */
	private static void restart() throws Exception {
		Field db = Database.class.getDeclaredField("db");
		db.setAccessible(true);
		db.set(Database2.instance, null);
		AccountManager.setCurrent(null);
		AppDataCleaner.clearCaches();
	}

	@Test
	public void currentAccountSurvivesARestart() throws Exception {
		Account account = new Account();
		account.email = "eve@mail.example";
		account.token = "token-2";
		account.user = storedUser("3001", "Eve Example");
		Database2.accounts.save(account);
		AccountManager.setCurrent(account);

		restart();
		// As AmigoConnect.onCreate reloads it.
		Database2.init();
		FacebookUtils.reloadCurrentAccount();
		Account current = AccountSession.current.account;
		assertNotNull(current);
		assertEquals(account.id, current.id);
		assertEquals(account.id, AccountSession.current.accountId);
		assertEquals("token-2", AccountSession.current.token);
		assertEquals("3001", AccountSession.current.getUserId());
		assertEquals("eve@mail.example", current.email);
		assertTrue(AccountManager.isCurrentUser(Database2.LinkQueries.findSingleByFid("3001")));
	}
}
