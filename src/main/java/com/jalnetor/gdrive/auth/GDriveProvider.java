/*
 * Runs GDrive sign-in in the background. login starts authenticate on another thread and returns
 * null at once, so the outcome reaches the caller only through the task listener. authenticate
 * posts the login dialog, waits on the session latch for the code, shows progress, exchanges the
 * code for a token, then stores and reports the account. Every UI step is a small runnable posted
 * with runOnUiThread, and those runnables share the progressDialog field.
 */
package com.jalnetor.gdrive.auth;

import android.app.ProgressDialog;

import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.storage.base.ProviderBase;
import com.jalnetor.storage.core.Account;
import com.jalnetor.storage.core.TaskContext;
import com.jalnetor.storage.core.json.TokenResponse;
import com.jalnetor.storage.error.StorageException;
import com.jalnetor.a.gdrive.config.GDriveConfig;
import com.jalnetor.a.gdrive.model.auth.AuthSession;
import com.jalnetor.a.gdrive.request.GDriveUtils;
import com.jalnetor.storage.common.http.ErrorLog;
import com.jalnetor.storage.common.http.MultipartHelper;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;

public class GDriveProvider extends ProviderBase {
	/**
	 * Set by ShowProgressRunnable and closed by the dismiss and error runnables, all on the UI
	 * thread; stays null if sign-in fails before progress is shown.
	 */
	ProgressDialog progressDialog;

	public GDriveProvider() {
		super("GDrive");
	}

	@Override
	protected String getServiceId() {
		return GDriveConfig.serviceId;
	}

	@Override
	public Account login(final TaskContext context) throws StorageException {
		super.login(context);
		Threads.start(new StartAuthRunnable(this, context));
		// Null means the result is still pending; it arrives later through context.listener.
		return null;
	}

	final void authenticate(TaskContext context) {
		try {
			AuthSession session = new AuthSession(context.activity);
			session.file = context.listener;
			// Show login dialog
			showLoginDialog(session);
			// Must run off the UI thread, because the dialog that counts this latch down runs
			// there and could not respond while that thread was blocked.
			Lists.await(session.latch);
			// Request token
			showProgress(context);
			Account account = exchangeCode(session.code, context);
			// Save account
			context.accounts.add(account);
			reportResult(context, account);
		} catch (Exception e) {
			// ErrorLog.handle gets the failure first; reportError runs only when that call throws.
			try {
				ErrorLog.handle(e);
			} catch (Exception ex) {
				reportError(context, e);
			}
		} finally {
			// Releases the inherited client whether sign-in succeeded or failed.
			if (client != null)
				ErrorLog.release(client);
		}
	}

	private void showProgress(TaskContext context) {
		context.activity.runOnUiThread(new ShowProgressRunnable(this, context));
	}

	private void reportResult(final TaskContext context, final Account account) {
		context.activity.runOnUiThread(new DismissProgressRunnable(this, context, account));
	}

	private void reportError(final TaskContext context, final Exception e) {
		context.activity.runOnUiThread(new ReportErrorRunnable(this, context, e));
	}

	/**
	 * Sends the one-time code with the client id and secret as multipart fields, as the OAuth 2.0
	 * authorization code grant expects; the out-of-band redirect URI is the one used when the code
	 * is read from a page.
	 */
	protected Account exchangeCode(String code, TaskContext context) throws Exception {
		String url = GDriveUtils.getTokenUrl();
		HttpPost post = new HttpPost(url);
		MultipartEntity entity = new MultipartEntity();
		// Add content
		String code1 = "code";
		MultipartHelper.addText(entity, code1, code);
		String clientId1 = "client_id";
		MultipartHelper.addText(entity, clientId1, GDriveConfig.clientId);
		String clientSecret = "client_secret";
		MultipartHelper.addText(entity, clientSecret, GDriveConfig.clientSecret);
		String redirectUri = "redirect_uri";
		MultipartHelper.addText(entity, redirectUri, "urn:ietf:wg:oauth:2.0:oob");
		String grantType = "grant_type";
		MultipartHelper.addText(entity, grantType, "authorization_code");
		// Request token
		post.setEntity(entity);
		String response = execute(post, url);
		// Create new account
		TokenResponse response1 = new TokenResponse(response);
		log("GDrive account: %s", response1);
		Account account = response1.toAccount(context.accountType, context.accountName);
		log("Login account: %s", account);
		return account;
	}

	private void showLoginDialog(AuthSession session) {
		session.activity.runOnUiThread(new ShowLoginDialogRunnable(this, session));
	}
}
