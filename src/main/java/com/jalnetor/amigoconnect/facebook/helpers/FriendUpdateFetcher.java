/*
 * Finds which friend ids were removed, added or updated since the stored list by running paged FQL
 * queries in batches through one MultiQuery. Each batch holds pages of the full id query and, when
 * the stored list has a latest date, pages restricted to rows changed after it; the loop stops
 * once both streams come back short. buildIdDiff then prunes the caller's list in place.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.amigoconnect.facebook.content.TypedObject;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendUpdateFetcher {

	public static <T extends TypedObject> StringSetPair fetchChangedIds(List<T> oldIds, String fqlFriend, String field, final int pageSize)
		throws Exception {
		MultiQuery query = GraphRequest.getInstance().getFql();
		Date latestDate = FacebookListUtils.getLatestDate(oldIds);

		boolean hasDate = latestDate != null;
		// 0 - to disable
		final int kUpdatesLimit = hasDate ? 5 : 0;
		// Per-batch page budgets: with a date, 19 id pages plus 5 update pages; without one, 24 id
		// pages and none for updates.
		final int kFidsLimit = 25 - 1 - kUpdatesLimit;

		Set<String> fids = Lists.newSet();
		Set<String> updated = Lists.newSet();
		int fidsPage = 0, updatedPage = 0, fidsLimit = kFidsLimit, updatedLimit = kUpdatesLimit;

		// Column name from the SELECT, used as the JSON key of every returned row.
		String fidField = extractSelectFields(fqlFriend);

		do {
			fidsPage = query.addPagedQueries("fids", fqlFriend, pageSize, fidsPage, fidsLimit);

			if (hasDate)
				updatedPage = query.addPagedQueries("updated", buildUpdatedWhere(fqlFriend, field, latestDate), pageSize, updatedPage, updatedLimit);

			JSONArray response = query.execute();
			String[] names = query.getResultNames(response);

			int prevFids = fids.size();
			int prevUpdated = updated.size();

			for (String name : names) {
				JSONArray data = query.getResultSet(response, name);
				if (data == null)
					continue;

				boolean isFids = name.startsWith("fids");

				for (int n = 0; n < data.length(); ++n) {
					String fid = data.getJSONObject(n).getString(fidField);
					if (isFids) {
						fids.add(fid);
					} else {
						updated.add(fid);
					}
				}
			}

			// Fewer entries than requested means there are no more pages
			if (fids.size() - prevFids < (fidsLimit * pageSize)) {
				// Example: pageSize 50 and fidsLimit 19 expect up to 950 ids; if 300 new ones
				// arrive the stream stops. Only ids not already in the set count.
				fidsLimit = 0;
			}

			if (updated.size() - prevUpdated < (updatedLimit * pageSize)) {
				updatedLimit = 0;
			}

			if (fidsLimit == 0 && updatedLimit == 0) {
				break;
			} else if (fidsLimit == 0) {
				updatedLimit = kFidsLimit + kUpdatesLimit;
			} else if (updatedLimit == 0) {
				fidsLimit = kFidsLimit + kUpdatesLimit;
			}

		} while (true);

		return buildIdDiff(oldIds, fids, updated);
	}

	private static String buildUpdatedWhere(String baseSql, String field, Date date) {
		StringBuilder sql = new StringBuilder();

		sql.append(baseSql);

		// Example: ...WHERE uid1 = me() with field f becomes ...WHERE uid1 = me() AND f >
		// <seconds>.
		if (baseSql.contains(" WHERE"))
			sql.append(" AND");

		sql.append(" ").append(field).append(" > ").append(DateUtils2.toUnixSeconds(date));

		return sql.toString();
	}

	private static String extractSelectFields(String sql) {
		// Takes the text between SELECT and FROM, e.g. SELECT uid2 FROM friend gives uid2; a query
		// without that shape throws with the SQL as message.
		Pattern p = Pattern.compile("(?<=SELECT ).*?(?= FROM)");
		Matcher m = p.matcher(sql);

		if (!m.find())
			throw new RuntimeException(sql);

		return m.group();
	}

	private static <T extends TypedObject> StringSetPair buildIdDiff(List<T> oldIds, Set<String> newIds, Set<String> updated) throws JSONException {
		StringSetPair diff = new StringSetPair();

		// removed
		for (Iterator<T> it = oldIds.iterator(); it.hasNext();) {
			String id = it.next().objectId;
			if (!newIds.contains(id)) {
				it.remove();
				diff.first.add(id);
			}
		}

		// updated
		diff.second.addAll(updated);

		// added 
		for (String id : newIds)
			if (FacebookListUtils.findByObjectId(oldIds, id) == null) {
				if (!diff.second.contains(id)) { // already added in "updated"
					diff.second.add(id);
				}
			}

		Track.me("Dev", "Upd fids: %d. Rem fids: %d", diff.second.size(), diff.first.size());
		return diff;
	}
}
