/*
 * Queues Graph API calls as method and relative-URL pairs, turns up to 50 of them into a JSON
 * array string, posts it as the batch parameter of the shared GraphRequest, and reads single parts
 * out of the answer. Building the string removes each written pair, so a caller can call send
 * again and again until isEmpty returns true. getResultObject hands any part whose code is not 200
 * to the injected ApiErrorHandler.
 */
package com.jalnetor.amigoconnect.facebook.graph;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchRequest {
	private final GraphRequest api;
	/**
	 * Keyed by relative URL, so adding the same URL twice keeps only the last method. Kept in the
	 * order of adding, which is the order of the parts in the answer.
	 */
	private Map<String, String> requests;

	public BatchRequest(GraphRequest api) {
		reset();
		this.api = api;
	}

	public void reset() {
		requests = new LinkedHashMap<String, String>();
	}

	public void resetAndAdd(String method, String distation) {
		reset();
		add(method, distation);
	}

	public void add(String method, String distation) {
		requests.put(distation, method);
	}

	/**
	 * Returns null without any network call when the queue is empty, because buildBatchJson then
	 * yields null.
	 */
	public JSONArray send() throws Exception {
		String batchData = buildBatchJson();
		return sendJson(batchData);
	}

	public JSONArray sendJson(String batchData) throws Exception {
		if (batchData == null) {
			return null;
		}
		api.setParam("batch", batchData);
		JSONArray jsonArray = api.postArray("batch");
		return jsonArray;
	}

	public JSONArray getResultArray(JSONArray jsonResponse, int index) throws Exception {
		JSONObject subObject = getResultObject(jsonResponse, index);
		return FacebookJsonParser.getData(subObject);
	}

	/**
	 * The part's body arrives as a string and is parsed into JSON before the code is checked, so a
	 * body that is not JSON fails with a JSONException even for an error code; if the error
	 * handler returns, the parsed body is returned as is.
	 */
	public JSONObject getResultObject(JSONArray jsonResponse, int index) throws Exception {
		JSONObject obj = JsonUtils.getObjectAt(jsonResponse, index);
		if (obj == null)
			return null;
		JSONObject body = new JSONObject(obj.getString("body"));

		if (obj.has("code")) {
			int code = obj.getInt("code");
			if (code != 200) {
				ApiErrorHandler errorHandler = Injector.get(ApiErrorHandler.class);
				errorHandler.throwApiError(body, 1);
			}
		}
		return body;
	}

	//
	// Служебное
	//

	public boolean isEmpty() {
		return requests.isEmpty();
	}

	/**
	 * Writes at most 50 queued pairs and removes each one as it goes, leaving the rest for the
	 * next call: 120 queued pairs go out as 50, 50 and 20. Method and URL are copied in without
	 * JSON escaping, so they must contain no quotes or backslashes.
	 */
	public String buildBatchJson() {
		if (requests.isEmpty()) {
			return null;
		}

		if (requests.size() > 50) {
			Track.me("Dev", "BatchRequestHelper limit 50. Now queries: %d", requests.size());
		}

		StringBuilder sb = new StringBuilder();
		sb.append("[");

		boolean skipFirst = false;
		int queriesNumber = 0;

		for (Iterator<Map.Entry<String, String>> iterator = requests.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, String> pair = iterator.next();
			if (skipFirst) {
				sb.append(",");
			}
			skipFirst = true;

			String method = pair.getValue();
			String distation = pair.getKey();

			sb.append("{\"method\":\"");
			sb.append(method);

			sb.append("\",\"relative_url\":\"");
			sb.append(distation);

			sb.append("\"}");

			iterator.remove();
			queriesNumber++;
			if (queriesNumber == 50) {
				break;
			}
		}

		sb.append("]");
		return sb.toString();
	}
}
