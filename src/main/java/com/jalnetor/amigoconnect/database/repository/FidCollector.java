/*
 * Callback that looks up repository rows whose fid is in each received list and appends them to a
 * list owned by the caller, so repeated calls accumulate into one list and nothing there removes
 * duplicates.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.columns.base.FidColumns;
import com.jalnetor.commons.functions.Callback;

import java.util.List;

class FidCollector implements Callback<List<String>> {

	final BaseRepository repository;

	private final List fids;

	FidCollector(BaseRepository fBaseRepository, List fIds) {
		this.repository = fBaseRepository;
		this.fids = fIds;
	}

	@Override
	public void call(List<String> collectedFids) {
		List found = repository.findByColumnIn(FidColumns.fidColumn, collectedFids);
		fids.addAll(found);
	}
}
