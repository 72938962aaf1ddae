/*
 * Adapts a repository to the RowMapper interface: each cursor row is wrapped in a new RowReader
 * and handed to that repository's readRow, so the column order the repository reads decides how
 * the row is mapped into a FacebookNumberedItem.
 */
package com.jalnetor.amigoconnect.database.repository;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;

class CursorMapper implements RowMapper {

	final BaseRepository repository;

	CursorMapper(BaseRepository fBaseRepository) {
		this.repository = fBaseRepository;
	}

	@Override
	public FacebookNumberedItem mapRow(Cursor cursor) {
		return repository.readRow(new RowReader(cursor));
	}

}
