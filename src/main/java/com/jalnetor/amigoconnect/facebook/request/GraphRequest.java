/*
 * Issues Graph and FQL calls through one request object per thread, which reuses its parameters
 * and its own batch and multi-query builders. Query helpers put the query into the shared
 * parameters, fetch, and unwrap the data array from the JSON response; parse helpers turn simple
 * responses into an id or a success check.
 */
package com.jalnetor.amigoconnect.facebook.request;

import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.FacebookRequest;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.yura.commons.text.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest extends FacebookRequest {
	/**
	 * Each thread gets its own lazily created instance from getInstance, so callers on one thread
	 * share its parameters.
	 */
	private static ThreadLocal<GraphRequest> threadInstance = new ThreadLocal<GraphRequest>();
	private final BatchRequest query;
	private final MultiQuery fql;

	public GraphRequest() {
		query = new BatchRequest(this);
		fql = new MultiQuery(this);
	}

	/**
	 * Resets the shared builder before handing it out, so each caller starts from a reset state.
	 */
	public BatchRequest getQuery() {
		query.reset();
		return query;
	}

	public MultiQuery getFql() {
		fql.reset();
		return fql;
	}

	public static GraphRequest getInstance() {
		GraphRequest instance = threadInstance.get();
		if (instance == null) {
			instance = new GraphRequest();
			threadInstance.set(instance);
		}
		return instance;
	}

	/**
	 * Throws ApiException when the response has no id key; an empty id goes to throwGenericError,
	 * and null is returned only if that call returns.
	 */
	public final String parseId(JSONObject json, Task task) throws Exception {
		if (!json.has("id"))
			throw new ApiException(String.format("Unknown response: %s", json));
		String scValue = json.getString("id");
		if (StringUtils.isEmpty(scValue)) {
			ApiErrorHandler.throwGenericError();
			scValue = null;
		}
		return scValue;
	}

	/**
	 * Check request result
	 */
	public final void checkResult(String s) throws ApiException {
		// Only "true" passes; "false" throws ApiException, and null, empty or any other text goes
		// to throwGenericError.
		if (!StringUtils.isEmpty(s)) {
			if (s.equals("true"))
				return;
			if (s.equals("false"))
				throw new ApiException("Server return false");
		}
		ApiErrorHandler.throwGenericError();
	}

	/**
	 * The bundle is cloned, so later edits by the caller do not change the parameters of this
	 * shared instance.
	 */
	public void setQueryParams(Bundle bundle) {
		if (bundle == null)
			resetParams();
		else
			// Copy params
			params = (Bundle) bundle.clone();
	}

	public JSONObject queryJson(String query) throws Exception {
		setParam("query", query);
		return fetchJson(null);
	}

	public JSONArray queryArray(String query) throws Exception {
		return FacebookJsonParser.getData(queryJson(query));
	}

	public String queryString(String query) throws Exception {
		setParam("query", query);
		return fetch(null);
	}

	public JSONArray postArray(String path) throws Exception {
		return requestJsonArray(path, "POST");
	}

	public JSONArray requestJsonArray(String path, String method) throws Exception {
		String s = execute(path, params, method, null);
		JSONArray array = new JSONArray(s);
		return array;
	}

	public JSONArray getArray(String path) throws Exception {
		return requestArray(path, "GET");
	}

	public JSONArray requestArray(String path, String method) throws Exception {
		JSONObject json = fetchJsonWithMethod(path, method);
		return FacebookJsonParser.getData(json);
	}
}
