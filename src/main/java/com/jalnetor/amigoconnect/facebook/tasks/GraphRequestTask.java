/*
 * Runs one Graph request on path, with optional query params and HTTP method, and keeps either the
 * parsed JSON or the raw text. execute stores the result in response or rawResponse according to
 * expectJson, and records any failure in the inherited exception field. The getters read those
 * fields, so they are only meaningful after execute.
 */
package com.jalnetor.amigoconnect.facebook.tasks;

import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.yura.commons.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequestTask extends Task {

	public GraphRequestTask(String path, EventReceiver receiver) {
		super(receiver);
		this.path = path;
	}

	/**
	 * The short constructor leaves expectJson true and both httpMethod and params null; this form
	 * sets all three.
	 */
	public GraphRequestTask(String path, Bundle params, String requestMethod, boolean expectJson, EventReceiver receiver) {
		this(path, receiver);
		this.httpMethod = requestMethod;
		this.expectJson = expectJson;
		this.params = params;
	}

	private String path;
	private JSONObject response;
	private String rawResponse;
	private boolean expectJson = true;
	private String httpMethod;
	private Bundle params;

	public void execute() {
		try {
			GraphRequest request = GraphRequest.getInstance();
			request.setQueryParams(params);

			// A null or empty method falls back to GET, and the field is overwritten, so later
			// runs reuse GET.
			if (StringUtils.isEmpty(httpMethod)) {
				httpMethod = "GET";
			}
			if (expectJson) {
				response = request.fetchJsonWithMethod(path, httpMethod);
			} else {
				rawResponse = request.fetchWithMethod(path, httpMethod);
				// The raw text is not parsed as JSON, so it goes to checkResult.
				request.checkResult(rawResponse);
			}
		} catch (Exception e) {
			exception = e;
		}
	}

	/**
	 * response stays null when expectJson was false or the request failed, so this then fails on
	 * the null reference.
	 */
	public String getId() throws JSONException {
		return response.getString("id");
	}

	public JSONObject getResponse() {
		return response;
	}

	public String getRawResponse() {
		return rawResponse;
	}

}
