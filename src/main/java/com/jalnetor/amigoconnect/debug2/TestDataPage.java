/*
 * Debug action that wipes app data and builds a fixed test set: one current account, ten named
 * friends, and one album of twelve photos owned by one of them. createTestUsers must run before
 * createTestAlbums, because the album owner is looked up in the list it fills. executeWithArgs
 * returns 1, where the dialog pages in this package return 0.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Create fake users for tests. All data saved to database.
 */
public class TestDataPage extends DebugAction {

	/**
	 * Filled by createTestUsers and read by createTestAlbums.
	 */
	private List<FacebookUser> testUsers;

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... objects) {
		// Data is cleared through AppDataCleaner before anything is created.
		AppDataCleaner.clearAll();
		testUsers = createTestUsers();
		createTestAlbums();
		return 1;
	}

	private void createTestAlbums() {
		Photo album = new Photo();
		album.owner = FacebookListUtils.findByObjectId(testUsers, "Tony Stark");
		album.updatedDate = DateUtils.now();
		album.name = "My holidays";
		album.count = 12;
		// The album is saved before its photos are built; each photo then copies album.id into its
		// position field.
		Database2.albums.save(album);

		Calendar calendar = Calendar.getInstance();
		album.comments = Lists.newList();
		for (int i = 0; i < album.count; i++) {
			PhotoUpdate photo = new PhotoUpdate();
			// The %02d format pads the index to two digits: i = 0 gives "album_Tony Stark_01" and
			// i = 11 gives "album_Tony Stark_12".
			photo.objectId = String.format("album_Tony Stark_%02d", i + 1);
			photo.owner = ImageSource.create(photo.objectId, 0, photo.objectId, -1);
			photo.createdDate = calendar.getTime();
			photo.updatedDate = photo.createdDate;
			// Each photo is 40 minutes older than the one before it: photo 1 is at the current
			// time and photo 12 is 440 minutes earlier.
			calendar.add(Calendar.MINUTE, -40);
			photo.position = album.id;
			album.comments.add(photo);
		}

		FriendIdsSyncTask.runSync();

		// All photos are saved in one batch after the loop.
		Database2.albums.getAlbumPhotos().saveAll((Collection) album.comments);
		// The album image is taken from the sixth photo (index 5), so count must stay above 5. The
		// album is then saved a second time to store that change.
		album.album = album.comments.get(5).owner;
		Database2.albums.save(album);
	}

	private List<FacebookUser> createTestUsers() {
		// Existing accounts are removed first, so the account created below is the only one.
		Database2.accounts.deleteAll();


		Account account = new Account();
		// The current user's image, id entry and user record are saved before the user is attached
		// to the account.
		FacebookUser owner = new FacebookUser("100000000000000", "me", -1);
		Database2.pages.save(owner.image);
		Database2.userIds.save(owner);
		Database2.users.save(owner);
		account.user = owner;
		Database2.accounts.save(account);
		// The account is saved before it is made the current one.
		FacebookUtils.setCurrentAccount(account);

		List<FacebookUser> users = Lists.newList();
		FacebookUser user;
		user = new FacebookUser("Tony Stark", "Tony Stark", -1);
		users.add(user);
		user = new FacebookUser("Dean Winchester", "Dean Winchester", -1);
		users.add(user);
		user = new FacebookUser("Fen Morrow", "Fen Morrow", -1);
		users.add(user);
		user = new FacebookUser("Hermione Jean Granger", "Hermione Jean Granger", -1);
		users.add(user);
		user = new FacebookUser("Orin Vaske", "Orin Vaske", -1);
		users.add(user);
		user = new FacebookUser("Tobin Larkwell", "Tobin Larkwell", -1);
		users.add(user);
		user = new FacebookUser("Sheldon Lee Cooper", "Sheldon Lee Cooper", -1);
		users.add(user);
		user = new FacebookUser("El Santo", "El Santo", -1);
		users.add(user);
		user = new FacebookUser("Bramble Quist", "Bramble Quist", -1);
		users.add(user);
		user = new FacebookUser("Red Baron", "Red Baron", -1);
		users.add(user);

		// The friend list is handed to AppDataCleaner and a friend id sync runs before each friend
		// is stored.
		AppDataCleaner.setFriends(users);
		FriendIdsSyncTask.runSync();
		for (FacebookUser user1 : users) {
			Database2.friends.save(user1);
			// Each friend is saved, then marked as having its albums synced (1).
			Database2.friends.setSyncAlbums(user1, 1);
		}
		return users;
	}
}
