/*
 * Builds Facebook queries for group docs: one checks for newer comments on docs that have no file,
 * the other lists each group's docs.
 */
package com.jalnetor.amigoconnect.facebook.group.docs;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.commons.utils.DateUtils;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupCommentsApi {

	/**
	 * Runs one FQL subquery per doc in aNoFile, named by its objectId. For each result, the
	 * matching doc is removed from aDocs and from aNoFile, so both lists are changed for the
	 * caller. A doc in aNoFile that has a comment date gets that date and status 3. Its objectId
	 * goes into aUpdated unless its id is -1.
	 */
	public static void fetchCommentTimes(List<GroupDoc> aDocs, List<GroupDoc> aNoFile, Set<String> aUpdated) throws Exception {
		MultiQuery query = GraphRequest.getInstance().getFql();

		// Формирование запроса
		for (GroupDoc doc : aNoFile) {
			// Each subquery fetches the newest comment times on the doc that were not written by
			// the current user, newest first.
			String sql = "SELECT %s FROM comment WHERE %s = %s AND %s <> %s ORDER BY %s DESC LIMIT 2";
			sql = String.format(sql, "time", "object_id", doc.objectId, "fromid", "me()", "time");
			query.addSimpleQuery(doc.objectId, sql);
		}

		boolean needGetNext;
		do {
			JSONArray json = query.execute();

			for (String objectId : query.getResultNames(json)) {
				// Массив ответов
				JSONArray dates = query.getResultSet(json, objectId);

				Date date = null;
				if (dates != null && dates.length() != 0) {
					JSONObject first = dates.getJSONObject(0);
					date = FacebookJsonParser.getDate(first, "time");
				}

				// Пропуск, если нет комментария новее известной даты
				GroupDoc leaderDoc = FacebookListUtils.removeByObjectId(aDocs, objectId);
				// Skip when the doc taken from aDocs has no known date and no comment came back.
				// Also skip when DateUtils.compare does not return 1 for the comment date against
				// its known date. A doc absent from aDocs is never skipped, and a skipped doc
				// stays in aNoFile.
				if (leaderDoc != null && leaderDoc.updated == null && date == null)
					continue;
				if (leaderDoc != null && leaderDoc.updated != null && date != null && DateUtils.compare(date, leaderDoc.updated) != 1)
					continue;

				GroupDoc doc = FacebookListUtils.removeByObjectId(aNoFile, objectId);
				if (doc != null && date != null) {
					doc.updated = date;
					doc.status = 3;
					if (doc.id != -1)
						aUpdated.add(doc.objectId);
				}
			}

			// Executes again as long as query.isEmpty() reports false after a pass.
			needGetNext = !query.isEmpty();
		} while (needGetNext);
	}

	/**
	 * Adds one GET "<groupObjectId>/docs" entry per group, in the collection's iteration order.
	 */
	public static BatchRequest buildDocsRequest(Collection<Group> aMyGroups) throws Exception {
		// Запрос данных из Facebook
		BatchRequest query = GraphRequest.getInstance().getQuery();

		// Формирование запроса
		for (Group group : aMyGroups)
			query.add("GET", String.format("%s/docs", group.objectId));

		return query;
	}

}
