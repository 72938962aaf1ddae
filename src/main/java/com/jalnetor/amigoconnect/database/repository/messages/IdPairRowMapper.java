/*
 * Maps a two-column cursor row, an int row id and then a string fid, into a bare BaseObject;
 * ThreadStore.deleteByForeignIds selects exactly id and fid for it.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.elmelia.db.mapping.RowMapper;

class IdPairRowMapper implements RowMapper<BaseObject> {

	final ThreadStore owner;

	IdPairRowMapper(ThreadStore threadstore) {
		owner = threadstore;
	}

	@Override
	public BaseObject map(Cursor c) {
		BaseObject object;
		object = new BaseObject();
		object.id = c.getInt(0);
		object.objectId = c.getString(1);
		return object;
	}

}
