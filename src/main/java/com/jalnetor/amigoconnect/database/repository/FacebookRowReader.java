/*
 * Maps a cursor row into a FacebookUser by reading four columns in order: an int id, a string fid,
 * a string name and an int image code. The user gets position -1 and an ImageSource built from the
 * fid and image code, and that image's linkedImage is set back to the user, so the two reference
 * each other.
 */
package com.jalnetor.amigoconnect.database.repository;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;

class FacebookRowReader implements RowMapper<FacebookUser> {

	final UserStore userStore;

	FacebookRowReader(UserStore fUserStore) {
		this.userStore = fUserStore;
	}

	@Override
	public FacebookUser mapRow(Cursor cursor) {
		RowReader rowReader = new RowReader(cursor);
		int id = rowReader.nextInt();
		String fid = rowReader.nextString();
		String name = rowReader.nextString();
		int imageCode = rowReader.nextInt();

		FacebookUser user = new FacebookUser(fid, name, -777);
		user.id = id;
		user.position = -1;
		user.image = ImageSource.create(fid, 2, null, imageCode);
		user.image.linkedImage = user;
		return user;
	}
}
