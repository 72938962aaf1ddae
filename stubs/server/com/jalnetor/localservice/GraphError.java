// Local replacement for the social network's service: an error answer of its Graph API, {"error":{"message","type","code"}}.
package com.jalnetor.localservice;

import org.json.JSONException;
import org.json.JSONObject;

final class GraphError extends Exception {
	private static final long serialVersionUID = 1L;

	final int code;
	final String type;

	/**
	 * An OAuthException, the type that the service gives to token, permission and query errors.
	 */
	GraphError(int code, String message) {
		this(code, "OAuthException", message);
	}

	GraphError(int code, String type, String message) {
		super(message);
		this.code = code;
		this.type = type;
	}

	static GraphError badToken() {
		return new GraphError(190, "Error validating access token: the session has expired or the user logged out.");
	}

	static GraphError notFound() {
		return new GraphError(100, "GraphMethodException", "Unsupported get request.");
	}

	static GraphError permission() {
		return new GraphError(200, "(#200) Permissions error");
	}

	static GraphError missing(String param) {
		return new GraphError(100, "(#100) The parameter " + param + " is required");
	}

	JSONObject toJson() {
		try {
			JSONObject error = new JSONObject();
			error.put("message", getMessage());
			error.put("type", type);
			error.put("code", code);
			return new JSONObject().put("error", error);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
