/*
 * Callback that fetches repository rows whose local id is in each received list and appends them
 * to the caller-supplied list; results pile up across calls and duplicates are not removed here.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;
import com.jalnetor.commons.functions.Callback;

import java.util.List;

class IdCollector implements Callback<List<String>> {

	final BaseRepository repository;

	private final List ids;

	IdCollector(BaseRepository fBaseRepository, List collectedIds) {
		this.repository = fBaseRepository;
		this.ids = collectedIds;
	}

	@Override
	public void call(List<String> localIds) {
		List found = repository.findByColumnIn(IdColumns.idColumn, localIds);
		ids.addAll(found);
	}
}
