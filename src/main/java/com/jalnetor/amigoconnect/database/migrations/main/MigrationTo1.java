/*
 * Builds the version 1 schema by giving each table to a TableBuilder and running every SQL
 * statement it returns against the Database from the constructor. After the tables, it adds
 * default rows through DefaultRules. migrate is the only public method. Each private create method
 * follows one pattern: name the table, add an id column, add typed columns, then execute the SQL.
 * The create methods share only the db field. migrateRulesData runs last, after createRulesTable,
 * so the defaults are added once every table exists.
 */
package com.jalnetor.amigoconnect.database.migrations.main;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Database;
import com.elmelia.db.TableBuilder;
import com.elmelia.rules.DefaultRules;

public class MigrationTo1 {
	/**
	 * The target of every execSQL call and of the DefaultRules calls; it is set once by the
	 * constructor.
	 */
	private Database db;

	public MigrationTo1(Database db) {
		this.db = db;
	}

	/**
	 * Logs through Track, then calls the steps in this fixed order. Moving migrateRulesData above
	 * createRulesTable would run the default-rule calls before that table exists.
	 */
	public void migrate() {
		Track.me("Sql", "Migrate DB to version 1");
		createVersionTable();
		createAccountsTable();
		createParamsTable();
		createFriendsTable();
		createUsersTable();
		createPhotosTable();
		createThreadsTable();
		createMessagesTable();
		createThreadMembersTable();
		createAlbumsTable();
		createAlbumPhotosTable();
		createGroupsTable();
		createGroupMembersTable();
		createGroupDocsTable();
		createEventsTable();
		createEventMembersTable();
		createWallTable();
		createWallInfoTable();
		createRulesTable();
		migrateRulesData();
	}

	/**
	 * Start and end are stored as longs, while owner, privacy, myStatus, can_invite and the read
	 * counters are integers; counts is free text.
	 */
	private void createEventsTable() {
		TableBuilder b = new TableBuilder("events");
		b.addIdColumn();
		b.addText("fid");
		b.addText("name");
		b.addInteger("owner");
		b.addLong("start");
		b.addLong("end");
		b.addText("location");
		b.addInteger("privacy");
		b.addInteger("myStatus");
		b.addInteger("can_invite");
		b.addInteger("lastRead");
		b.addInteger("unseen");
		b.addInteger("unread");
		b.addLong("updated");
		b.addText("counts");
		b.addInteger("accountId");
		// getSql returns a sequence of statements, and each is executed in the order returned.
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	private void createEventMembersTable() {
		TableBuilder b = new TableBuilder("event_members");
		b.addIdColumn();
		b.addInteger("eventId");
		b.addInteger("userId");
		b.addInteger("status");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Adds two defaults through DefaultRules: the alert rule first, then the general default rule.
	 */
	private void migrateRulesData() {
		DefaultRules.addDefaultAlertRule(db);
		DefaultRules.addDefaultRule(db);
	}

	/**
	 * Flags such as isDefault, sound, vibration, light and icon use addBoolean. The time window
	 * uses longs, daysOfWeek and ledColor are integers, and accounts and soundUri are text.
	 */
	private void createRulesTable() {
		TableBuilder b = new TableBuilder("rules");
		b.addIdColumn();
		b.addInteger("group");
		b.addText("email");
		b.addText("name");
		b.addInteger("priority");
		b.addBoolean("isDefault");
		b.addBoolean("isAnyTime");
		b.addLong("startTime");
		b.addLong("endTime");
		b.addBoolean("isAnyAccount");
		b.addText("accounts");
		b.addInteger("daysOfWeek");
		b.addBoolean("sound");
		b.addBoolean("vibration");
		b.addBoolean("light");
		b.addBoolean("icon");
		b.addText("soundUri");
		b.addInteger("ledColor");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * A small per-location table: an integer location, its unread count and accountId.
	 */
	private void createWallInfoTable() {
		TableBuilder b = new TableBuilder("wall_info");
		b.addIdColumn();
		b.addInteger("location");
		b.addInteger("unread");
		b.addInteger("accountId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Wall posts keep created as a long and link to a photo row through the integer photoId.
	 */
	private void createWallTable() {
		TableBuilder b = new TableBuilder("wall");
		b.addIdColumn();
		b.addText("fid");
		b.addText("name");
		b.addInteger("owner");
		b.addText("message");
		b.addText("caption");
		b.addText("description");
		b.addText("link");
		b.addText("type");
		b.addInteger("photoId");
		b.addInteger("location");
		b.addLong("created");
		b.addInteger("accountId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Unlike most content tables here, group_docs has no accountId column; its rows point to a
	 * group through groupId.
	 */
	private void createGroupDocsTable() {
		TableBuilder b = new TableBuilder("group_docs");
		b.addIdColumn();
		b.addText("fid");
		b.addInteger("groupId");
		b.addInteger("owner");
		b.addText("subject");
		b.addInteger("can_edit");
		b.addInteger("can_delete");
		b.addInteger("lastRead");
		b.addInteger("unread");
		b.addLong("updated");
		b.addLong("posted");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * A join table with only groupId and userId beside the id.
	 */
	private void createGroupMembersTable() {
		TableBuilder b = new TableBuilder("group_members");
		b.addIdColumn();
		b.addInteger("groupId");
		b.addInteger("userId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * The positions column is an integer, and updated and posted are longs.
	 */
	private void createGroupsTable() {
		TableBuilder b = new TableBuilder("groups");
		b.addIdColumn();
		b.addText("fid");
		b.addText("name");
		b.addInteger("owner");
		b.addInteger("privacy");
		b.addInteger("photoId");
		b.addInteger("unseen");
		b.addInteger("unread");
		b.addInteger("positions");
		b.addLong("updated");
		b.addLong("posted");
		b.addInteger("accountId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	private void createFriendsTable() {
		TableBuilder b = new TableBuilder("friends");
		b.addIdColumn();
		b.addInteger("userId");
		b.addLong("profileCacheDate");
		// syncAlbums is one of the two columns in this migration created with a default; 0 means a
		// new friend row starts at zero without the insert naming it.
		b.addLongWithDefault("syncAlbums", 0);
		b.addInteger("accountId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Albums keep created, updated and viewed as longs and refer to their cover through the
	 * integer coverPhotoId.
	 */
	private void createAlbumsTable() {
		TableBuilder b = new TableBuilder("albums");
		b.addIdColumn();
		b.addText("fid");
		b.addInteger("owner");
		b.addText("name");
		b.addText("description");
		b.addText("location");
		b.addInteger("size");
		b.addText("type");
		b.addLong("created");
		b.addLong("updated");
		b.addLong("viewed");
		b.addInteger("unseen");
		b.addInteger("unread");
		b.addInteger("newPhotos");
		b.addInteger("coverPhotoId");
		b.addInteger("accountId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Each album_photos row links photoId to albumId and carries its own created, updated, name
	 * and unseen values.
	 */
	private void createAlbumPhotosTable() {
		TableBuilder b = new TableBuilder("album_photos");
		b.addIdColumn();
		b.addInteger("photoId");
		b.addInteger("albumId");
		b.addLong("created");
		b.addLong("updated");
		b.addText("name");
		b.addInteger("unseen");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * A generic name/value store with both columns as text.
	 */
	private void createParamsTable() {
		TableBuilder b = new TableBuilder("params");
		b.addIdColumn();
		b.addText("name");
		b.addText("value");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * A join table with only threadId and userId beside the id.
	 */
	private void createThreadMembersTable() {
		TableBuilder b = new TableBuilder("thread_members");
		b.addIdColumn();
		b.addInteger("threadId");
		b.addInteger("userId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	private void createMessagesTable() {
		// A fresh ChatMessage is built only so that its initial status can be read.
		ChatMessage o = new ChatMessage();
		TableBuilder b = new TableBuilder("messages");
		b.addIdColumn();
		b.addInteger("threadId");
		b.addText("fid");
		b.addLong("date");
		b.addInteger("owner");
		// The column default is whatever o.status holds at migration time. If ChatMessage's
		// initial status changes later, tables already created keep the old default.
		b.addLongWithDefault("status", o.status);
		b.addText("clientMessageId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * threads keeps fid and tid as separate text columns and flags as text.
	 */
	private void createThreadsTable() {
		TableBuilder b = new TableBuilder("threads");
		b.addIdColumn();
		b.addText("fid");
		// lastRead is a long here, whereas events and group_docs store lastRead as an integer.
		b.addLong("lastRead");
		b.addText("tid");
		b.addLong("date");
		b.addInteger("unseen");
		b.addInteger("unread");
		b.addText("flags");
		b.addInteger("accountId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Creates a single integer version column beside the id; this migration writes no row into it.
	 */
	private void createVersionTable() {
		TableBuilder b = new TableBuilder("version");
		b.addIdColumn();
		b.addInteger("version");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * All five data columns are text, including userId, unlike the integer userId columns in
	 * friends, thread_members, group_members and event_members.
	 */
	private void createAccountsTable() {
		TableBuilder b = new TableBuilder("accounts");
		b.addIdColumn();
		b.addText("email");
		b.addText("pass");
		b.addText("token");
		b.addText("userId");
		b.addText("cookies");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	private void createUsersTable() {
		TableBuilder b = new TableBuilder("users");
		b.addIdColumn();
		b.addText("fid");
		b.addText("name");
		b.addInteger("photoId");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}

	/**
	 * Photos hold text fid and url plus an integer mode.
	 */
	private void createPhotosTable() {
		TableBuilder b = new TableBuilder("photos");
		b.addIdColumn();
		b.addText("fid");
		b.addInteger("mode");
		b.addText("url");
		for (String sql : b.getSql()) {
			db.execSQL(sql);
		}
	}
}
