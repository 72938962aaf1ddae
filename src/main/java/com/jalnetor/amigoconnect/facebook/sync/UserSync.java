/*
 * Builds and schedules the Graph requests that refresh cached friend profiles. fetchUsers reads
 * every stored profile and adds one GET request for each one that ProfileCache.storeUser accepts
 * to the shared batch query. It then drains that query into batch JSON strings, one
 * FriendCacheTask each. syncUsers schedules those tasks in order, pausing between them.
 */
package com.jalnetor.amigoconnect.facebook.sync;

import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileCache;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.DateEntry;
import com.jalnetor.amigoconnect.facebook.user.tasks.FriendCacheTask;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class UserSync {
	public static List<FriendCacheTask> fetchUsers(EventReceiver aCallback) {
		List<DateEntry> users = Database2.friends.findAllProfiles();

		List<FriendCacheTask> results = Lists.newList();

		BatchRequest query = GraphRequest.getInstance().getQuery();
		for (DateEntry entry : users)
			if (ProfileCache.getInstance().storeUser(entry)) {
				// The relative URL takes the form "<objectId>?fields=<list>&type=normal".
				StringBuilder url = new StringBuilder(entry.user.objectId);

				url.append("?fields=");
				url.append("name,gender,languages,username,timezone,updated_time,verified,bio,birthday,education,email,hometown,interested_in,location,political,quotes,relationship_status,religion,significant_other,website,work,"
						+ "picture,sports,favorite_teams,favorite_athletes,inspirational_people,timezone,interested_in,relationship_status,education");
				url.append("&");
				url.append("type");
				url.append("=");
				url.append("normal");

				query.add("GET", url.toString());
			}

		if (!query.isEmpty()) {
			// Each buildBatchJson call must take requests out of the query, because the loop only
			// ends once the query is empty.
			do {
				String s = query.buildBatchJson();
				FriendCacheTask burst = new FriendCacheTask(s, null);
				// Every task gets priority 0.
				burst.priority = 0;
				results.add(burst);
			} while (!query.isEmpty());
			// Only the last task carries the callback, and every other task was built with null.
			// When no entry produced a request, the list stays empty and aCallback is never
			// attached.
			results.get(results.size() - 1).callback = aCallback;
		}

		return results;
	}

	public static void syncUsers(EventReceiver aCallback) {
		List<FriendCacheTask> bursts = fetchUsers(aCallback);
		for (FriendCacheTask burst : bursts) {
			SyncScheduler.tasks.schedule(burst);
			// A short pause follows each scheduled task.
			Lists.sleep(10);
		}
	}
}
