/*
 * Callback that deletes, from the repository's own table, every row whose local id is in the list
 * it receives.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.columns.base.IdColumns;
import com.jalnetor.commons.functions.Callback;

import java.util.List;

class DeleteByIdCallback implements Callback<List<String>> {

	final BaseRepository repository;

	DeleteByIdCallback(BaseRepository baseRepository) {
		this.repository = baseRepository;
	}

	@Override
	public void call(List<String> ids) {
		// Matches on the id column; DeleteByIdsCallback does the same delete through getForeignKey
		// instead.
		repository.createDefaultQuery().select(IdColumns.idColumn).whereIn(IdColumns.idColumn, ids).table(repository.getTableName()).delete().execute();
	}
}
