/*
 * Callback that queries the repository's table for rows whose fid is in each received list,
 * selecting the repository's idColumns, turns the result into a map with queryIdMap, and merges
 * that map into one owned by the caller.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.commons.functions.Callback;
import com.elmelia.db.QueryBuilder;

import java.util.List;
import java.util.Map;

class MapLoader implements Callback<List<String>> {

	final BaseRepository repository;
	private final Map map;

	MapLoader(BaseRepository fBaseRepository, java.util.Map fMap) {
		this.repository = fBaseRepository;
		this.map = fMap;
	}

	@Override
	public void call(List<String> fids) {
		QueryBuilder bsi = new QueryBuilder(repository.database, repository.getTableName());
		bsi.columns(repository.idColumns);
		bsi.whereIn(FidColumns.fidColumn, fids);
		java.util.Map byFidMap = repository.queryIdMap(bsi);

		// putAll replaces any key already present, so for a key returned by two batches the later
		// batch's value wins.
		map.putAll(byFidMap);
	}

}
