/*
 * Maps a cursor row to a BaseObject that holds only the row id from column 0 and the fid string
 * from column 1.
 */
package com.jalnetor.amigoconnect.database.group;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.elmelia.db.mapping.RowMapper;

class GroupDocReader implements RowMapper<BaseObject> {
	final GroupsTable table;

	GroupDocReader(GroupsTable table) {
		this.table = table;
	}

	public BaseObject map(Cursor cursor) {
		BaseObject blogPost = new BaseObject();
		blogPost.id = cursor.getInt(0);
		blogPost.objectId = cursor.getString(1);
		return blogPost;
	}
}
