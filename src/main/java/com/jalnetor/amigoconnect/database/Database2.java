package com.jalnetor.amigoconnect.database;

import android.database.sqlite.SQLiteDatabase;

import com.jalnetor.amigoconnect.database.event.EventsTable;
import com.jalnetor.amigoconnect.database.group.GroupsTable;
import com.jalnetor.amigoconnect.database.repository.AccountStore;
import com.jalnetor.amigoconnect.database.repository.FriendRepository;
import com.jalnetor.amigoconnect.database.repository.ParamsTable;
import com.jalnetor.amigoconnect.database.repository.PhotoRepository;
import com.jalnetor.amigoconnect.database.repository.UserStore;
import com.jalnetor.amigoconnect.database.repository.WallInfoTable;
import com.jalnetor.amigoconnect.database.repository.WallRepository;
import com.jalnetor.amigoconnect.database.repository.messages.ThreadStore;
import com.jalnetor.amigoconnect.database.tables.albums.AlbumsTable;
import com.jalnetor.amigoconnect.facebook.background.BackgroundDatabase;
import com.jalnetor.amigoconnect.facebook.tasks.queue.TaskQueue;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.elmelia.db.Transaction;

/**
 * The static entry to the app database: the tables of Database2.instance under the names that
 * callers use, the queue that runs database tasks one at a time, transactions and the lifecycle.
 * open() is idempotent, so the first user (the current account's reload at start) opens the file
 * and init() finds it open.
 */
public class Database2 {

	public static final Database instance = new Database();

	private static final BackgroundDatabase queue = new BackgroundDatabase();

	public static AccountStore accounts, mutualFriends;
	public static ParamsTable params;
	public static UserStore LinkQueries, links, userIds, albumPhotos;
	public static PhotoRepository PageQueries, pages, imageSources, wallPosts;
	public static AlbumsTable albums, PhotoTable, photos, repos;
	public static ThreadStore conversations, conversationTable, ConversationTable, threads, messages;
	public static EventsTable events, eventRepository, EventTable;
	public static FriendRepository friends, FriendTable, FriendQueries, owners, profileTable, profiles, users;
	public static GroupsTable groups, GroupTable, store;
	public static WallRepository FeedTable, posts, tokens;
	public static WallInfoTable NotificationTable, notifications;

	/**
	 * Opens the database and starts its task queue. Called once by AmigoConnect.onCreate.
	 */
	public static void init() {
		open();
		queue.start();
	}

	/**
	 * Opens the file that AppStorage names, creating the schema on a new file, and hands out its
	 * tables. Does nothing when already open.
	 */
	public static synchronized void open() {
		if (instance.isOpen())
			return;
		instance.open(AppStorage.getDatabasePath());

		accounts = mutualFriends = instance.accounts;
		params = instance.params;
		LinkQueries = links = userIds = albumPhotos = instance.users;
		PageQueries = pages = imageSources = wallPosts = instance.photos;
		albums = PhotoTable = photos = repos = instance.albums;
		conversations = conversationTable = ConversationTable = threads = messages = instance.threads;
		events = eventRepository = EventTable = instance.events;
		friends = FriendTable = FriendQueries = owners = profileTable = profiles = users = instance.friends;
		groups = GroupTable = store = instance.groups;
		FeedTable = posts = tokens = instance.wall;
		NotificationTable = notifications = instance.wall.getSubRepository();
	}

	/**
	 * Releases the memory SQLite holds for caches; the file stays open for later queries.
	 */
	public static void close() {
		SQLiteDatabase.releaseMemory();
	}

	/** Restarts every table's change counter before a sync pass. */
	public static void prepareSync() {
		instance.resetChangeCounts();
	}

	/** Waits until every queued database task has run. */
	public static void flushPending() {
		queue.waitUntilIdle();
	}

	public static com.elmelia.db.Database getDatabase() {
		return instance.getDatabase();
	}

	public static com.elmelia.db.Database getDb() {
		return instance.getDatabase();
	}

	public static Transaction transaction() {
		return new Transaction(instance.getDatabase());
	}

	public static Transaction beginTransaction() {
		return transaction();
	}

	public static Transaction getTransaction() {
		return transaction();
	}

	/** Queues a task on the database thread. */
	public static void enqueue(Task task) {
		queue.enqueue(task);
	}

	public static void submit(Task task) {
		enqueue(task);
	}

	public static void post(Task task) {
		enqueue(task);
	}

	public static void run(Task task) {
		enqueue(task);
	}

	public static void runTask(Task task) {
		enqueue(task);
	}

	/** Queues the tasks gathered in the queue; they run in one transaction. */
	public static void runQueue(TaskQueue tasks) {
		enqueue(tasks);
	}

	public static void applyChanges(TaskQueue tasks) {
		enqueue(tasks);
	}
}
