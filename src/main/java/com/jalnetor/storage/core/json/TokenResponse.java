package com.jalnetor.storage.core.json;

import com.jalnetor.storage.core.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OAuth token endpoint's JSON reply.
 */
public class TokenResponse {

	public final String accessToken;
	public final String tokenType;
	public final long expiresIn;

	public TokenResponse(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		accessToken = object.getString("access_token");
		tokenType = object.optString("token_type");
		expiresIn = object.optLong("expires_in");
	}

	public Account toAccount(String accountType, String accountName) {
		return new Account(accountType, accountName, accessToken);
	}

	/**
	 * Leaves the token out, so that logs never show it.
	 */
	@Override
	public String toString() {
		return new StringBuilder("Type: ").append(tokenType).append(". Expires in: ").append(expiresIn).toString();
	}
}
