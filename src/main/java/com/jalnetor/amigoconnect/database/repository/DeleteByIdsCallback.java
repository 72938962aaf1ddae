/*
 * Callback that deletes rows from the repository's table whose foreign-key column, as returned by
 * getForeignKey, holds one of the received values.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.commons.functions.Callback;

import java.util.List;

class DeleteByIdsCallback implements Callback<List<String>> {
	final BaseRepository repository;

	DeleteByIdsCallback(BaseRepository baseRepository) {
		this.repository = baseRepository;
	}

	@Override
	public void call(List<String> fids) {
		// For WallInfoTable getForeignKey is accountId, so passing a list of account ids removes
		// every wall_info row of those accounts.
		repository.createDefaultQuery().select("id").whereIn(repository.getForeignKey(), fids).table(repository.getTableName()).delete().execute();
	}
}
