/*
 * Callback that builds an FQL query string for the configured field over each received list of
 * fids, runs that string as SQL on the user store's database, maps the rows with the store's
 * entityFactory and appends them to the caller's list.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.facebook.graph.FqlQuery;
import com.jalnetor.commons.functions.Callback;
import com.elmelia.db.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class SaveGroupsTask implements Callback<List<String>> {

	final UserStore userStore;
	private final String field;
	private final List groups;

	SaveGroupsTask(UserStore fUserStore, String fField, List fGroups) {
		this.userStore = fUserStore;
		this.field = fField;
		this.groups = fGroups;
	}

	@Override
	public void call(List<String> fids) {
		QueryBuilder b = new QueryBuilder(userStore.database);

		String q = new FqlQuery(field).addValues(fids).buildAll();
		// buildAll may return null; the batch is then skipped and nothing is added to groups.
		if (q != null) {
			b.setSql(q);
			ArrayList found = b.list(userStore.entityFactory);
			groups.addAll(found);
		}
	}
}
