package com.jalnetor.amigoconnect.database.repository;

import android.database.Cursor;

import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;

import java.util.Map;

class MapRowReader implements RowMapper<Integer> {

	final BaseRepository repository;
	private final Map map;

	MapRowReader(BaseRepository fBaseRepository, java.util.Map fMap) {
		this.repository = fBaseRepository;
		this.map = fMap;
	}

	// Fills the fid -> id map as a side effect; the rows themselves are not kept.
	@Override
	public Integer mapRow(Cursor cursor) {
		RowReader rowReader = new RowReader(cursor);
		// Assumes the query selects id, then fid, in that order.
		Integer id = rowReader.nextInt();
		String fid = rowReader.nextString();

		// A repeated fid overwrites the earlier id in the map.
		map.put(fid, id);
		return null;
	}
}
