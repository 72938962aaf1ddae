/*
 * Deletes debug data chosen by menu id, either one table or store, or everything through
 * deleteAll. deleteAll clears friends, caches, threads, albums, groups, events, the bitmap data
 * folder, album photos and wall posts, then saves the current account's user, its image and the
 * account again. executeWithArgs returns 1 for a handled id and -1 otherwise.
 */
package com.jalnetor.amigoconnect.debugtasks;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.helpers.BitmapFiles;

public class DeleteDataTask extends DebugAction {
	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... args) {
		int menuItemId = (Integer)args[0];

		if (menuItemId == R.id.debug_delete_all) {
			deleteAll();
		} else if (menuItemId == R.id.debug_delete_events) {
			Database2. events. clear();
		} else if (menuItemId == R.id.debug_delete_event_members) {
			Database2. events. getMembers().clear();
		} else if (menuItemId == R.id.debug_delete_threads) {
			Database2. threads. clear();
		} else if (menuItemId == R.id.debug_delete_messages) {
			// Messages and wall rows are removed with raw SQL on the shared database instead of a
			// store's clear method.
			Database2.getDb(). execSQL("delete from messages");
		} else if (menuItemId == R.id.debug_delete_groups) {
			Database2. groups. clear();
		} else if (menuItemId == R.id.debug_delete_groups_members) {
			Database2. groups. getMembers().clear();
		} else if (menuItemId == R.id.debug_delete_wall) {
			// Wall data spans two tables, and both are emptied so wall_info does not outlive its
			// posts.
			Database2.getDb(). execSQL("delete from wall");
			Database2.getDb(). execSQL("delete from wall_info");
		} else if (menuItemId == R.id.debug_delete_group_docs) {
			Database2. groups. getDocs().clear();
		} else if (menuItemId == R.id.debug_delete_albums) {
			Database2. albums. clear();
			// Album sync state on friends is reset along with the albums.
			Database2. friends. resetSyncAlbums();
		} else if (menuItemId == R.id.debug_delete_friends) {
			Database2. friends. clear();
			// After the table is emptied, the in-memory users still held by AppDataCleaner get
			// position -1.
			resetFriendSync();
		} else
			return -1;

		return 1;
	}

	private void deleteAll() {
		Database2. friends. clear();
		AppDataCleaner.clearCaches();
		Database2. threads. clear();
		Database2. albums. clear();
		Database2. groups. clear();
		Database2. events. clear();
		BitmapFiles.clearDataFolder();
		Database2. albumPhotos. clear();
		Database2. wallPosts. clear();

		Account account = AccountManager.current.account;

		// Keep the current account: reset its ids and store it again
		FacebookUser user = account.user;
		// Both ids are set before the saves below, so the stored user and image carry -1 rather
		// than the ids they had before the clears.
		user.id = -1;
		user.image.id = -1;

		Database2. wallPosts. save(user.image);
		Database2. albumPhotos. save(user);
		Database2. mutualFriends. save(account);
	}

	private void resetFriendSync() {
		for (FacebookUser friend : AppDataCleaner.getUsers())
			friend. position = -1;
	}
}
