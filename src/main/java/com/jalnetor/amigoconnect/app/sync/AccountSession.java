package com.jalnetor.amigoconnect.app.sync;

import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.List;

/**
 * The account that is logged in, its session and its user. There is one, current; logging in
 * fills it and logging out empties it, so every holder that refers to it sees the change.
 */
public class AccountSession {

	public static final AccountSession current = new AccountSession();

	/** The session itself, for callers that reach it through an account holder. */
	public final AccountSession session = this;

	public Account account;
	public FacebookUser user;
	/** The account's row id, which the per-account tables store; -1 when logged out. */
	public int accountId = -1;
	public String token;
	public List<DomainCookie> cookies;

	public synchronized void set(Account account) {
		this.account = account;
		user = account.user;
		accountId = account.id;
		token = account.token;
		cookies = account.cookies;
	}

	public synchronized void clear() {
		account = null;
		user = null;
		accountId = -1;
		token = null;
		cookies = null;
	}

	public boolean isLoggedIn() {
		return account != null;
	}

	public int getId() {
		return accountId;
	}

	/** The object id of the logged-in user, or null when logged out. */
	public String getUserId() {
		return user == null ? null : user.objectId;
	}

	/** The user's home page, relative to the site root. */
	public String getHomePath() {
		return "home.php";
	}

	public boolean isMine(FacebookUser other) {
		return other != null && isCurrentUserId(other.objectId);
	}

	/** The literal "me" counts as the logged-in user. */
	public boolean isCurrentUserId(String objectId) {
		String mine = getUserId();
		return mine != null && (mine.equals(objectId) || "me".equals(objectId));
	}
	public boolean isCurrentUser(FacebookUser other) {
		return isMine(other);
	}

	public boolean isOwner(String objectId) {
		return isCurrentUserId(objectId);
	}

	/** Posts to the user's own feed go through the API; other walls take the share dialog. */
	public boolean isPage(String objectId) {
		return isCurrentUserId(objectId);
	}
}
