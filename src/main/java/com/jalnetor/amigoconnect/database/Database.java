package com.jalnetor.amigoconnect.database;

import android.database.sqlite.SQLiteDatabase;

import com.jalnetor.amigoconnect.database.event.EventMembersTable;
import com.jalnetor.amigoconnect.database.event.EventsTable;
import com.jalnetor.amigoconnect.database.group.GroupMembersTable;
import com.jalnetor.amigoconnect.database.group.GroupsTable;
import com.jalnetor.amigoconnect.database.migrations.main.MigrationTo1;
import com.jalnetor.amigoconnect.database.repository.AccountStore;
import com.jalnetor.amigoconnect.database.repository.FriendRepository;
import com.jalnetor.amigoconnect.database.repository.ParamsTable;
import com.jalnetor.amigoconnect.database.repository.PhotoRepository;
import com.jalnetor.amigoconnect.database.repository.UserStore;
import com.jalnetor.amigoconnect.database.repository.WallRepository;
import com.jalnetor.amigoconnect.database.repository.messages.ThreadStore;
import com.jalnetor.amigoconnect.database.tables.albums.AlbumsTable;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.photos.sync.AlbumSaveTask;
import com.jalnetor.commons.diagnostic.Track;

import java.io.File;
import java.util.List;

/**
 * The app's SQLite file and its ten top-level tables (each builds its own sub-tables). One instance
 * exists, Database2.instance; Database2 hands its tables out under the names callers use, and the
 * injector hands the instance to RuleStorage.
 */
public class Database {

	/** The album and friend tables as the album sync reaches them. */
	public static AlbumsTable albumRepository;
	public static FriendRepository accountRepository;

	/** Schema version stored in the file's user_version; 0 is a new file. */
	public static final int VERSION = 1;

	private com.elmelia.db.Database db;

	AccountStore accounts;
	ParamsTable params;
	FriendRepository friends;
	UserStore users;
	PhotoRepository photos;
	ThreadStore threads;
	AlbumsTable albums;
	GroupsTable groups;
	EventsTable events;
	WallRepository wall;

	public static void enqueue(AlbumSaveTask task) {
		Database2.enqueue(task);
	}

	public boolean isOpen() {
		return db != null;
	}

	/**
	 * Opens or creates the file at path. A new file (user_version 0) gets the version 1 schema in
	 * one transaction before the tables are built.
	 */
	public synchronized void open(String path) {
		if (db != null)
			return;
		new File(path).getParentFile().mkdirs();
		SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(path, null);
		com.elmelia.db.Database handle = new com.elmelia.db.Database(sqlite);
		if (sqlite.getVersion() == 0) {
			Track.me("Sql", "New database file %s", path);
			handle.beginTransaction();
			try {
				new MigrationTo1(handle).migrate();
				sqlite.setVersion(VERSION);
				handle.setTransactionSuccessful();
			} finally {
				handle.endTransaction();
			}
		}
		db = handle;

		accounts = new AccountStore(this);
		params = new ParamsTable(this);
		friends = new FriendRepository(this);
		users = new UserStore(this);
		photos = new PhotoRepository(this);
		threads = new ThreadStore(this);
		albums = new AlbumsTable(this);
		groups = new GroupsTable(this);
		events = new EventsTable(this);
		wall = new WallRepository(this);
		albumRepository = albums;
		accountRepository = friends;
	}

	public com.elmelia.db.Database getDatabase() {
		return db;
	}

	public com.elmelia.db.Database getSqlDatabase() {
		return db;
	}

	public com.elmelia.db.Database getDb() {
		return db;
	}

	/**
	 * Deletes every stored row: the accounts table empties each table that depends on it.
	 */
	public void reset() {
		accounts.deleteAll();
	}

	/** Restarts the change counters of every table before a sync. */
	public void resetChangeCounts() {
		accounts.resetChangeCount();
	}

	public ThreadStore getConversationTable() {
		return threads;
	}

	public List<Event> getEvents() {
		return events.findAll();
	}

	public List<Event> loadEvents(EventTime time) {
		return events.findByTime(time);
	}

	public void save(Event event) {
		events.save(event);
	}

	public EventMembersTable getGuestTable() {
		return events.getMembers();
	}

	public EventMembersTable guestRepository() {
		return events.getMembers();
	}

	public GroupMembersTable getGroupMembersTable() {
		return groups.getMembers();
	}

	public GroupMembersTable messages() {
		return groups.getMembers();
	}
}
