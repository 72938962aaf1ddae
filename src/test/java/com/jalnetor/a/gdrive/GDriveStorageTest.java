package com.jalnetor.a.gdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnetor.a.gdrive.model.GDriveFile;
import com.jalnetor.a.gdrive.request.GDriveWriter;
import com.jalnetor.commons.progress.ProgressTracker;
import com.jalnetor.gdrive.auth.dialog.CodeParser;
import com.jalnetor.gdrive.auth.dialog.LoginDialog;
import com.jalnetor.localdrive.DriveServer;
import com.jalnetor.storage.api.ProgressListener;
import com.jalnetor.storage.api.capability.CloudProvider;
import com.jalnetor.storage.api.capability.FileTransferable;
import com.jalnetor.storage.api.capability.UploadCapable;
import com.jalnetor.storage.base.ProviderBase;
import com.jalnetor.storage.client.AuthData;
import com.jalnetor.storage.core.Account;
import com.jalnetor.storage.core.TaskContext;
import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.core.model.StorageItem;
import com.jalnetor.storage.error.AuthException;
import com.jalnetor.storage.error.FileException;
import com.jalnetor.storage.provider.OperationType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The drive's sign-in and file requests against the local drive server. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class GDriveStorageTest {
	private static DriveServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = startDrive(Files.createTempDirectory("drive"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Starts a local drive on folder and points the app at it (before GDriveUrls is first read). */
	static DriveServer startDrive(Path folder) throws Exception {
		DriveServer drive = new DriveServer(folder, 0);
		drive.start();
		System.setProperty(GDriveUrls.API_URL_PROPERTY, drive.getUrl());
		System.setProperty(GDriveUrls.AUTH_URL_PROPERTY, drive.getUrl() + "o/oauth2/");
		return drive;
	}

	/**
	 * Signs in through the login dialog: the page that its web view loads is fetched and handed to
	 * the dialog's HTMLOUT interface, as the web view's script does on a device.
	 */
	static Account signIn(GDriveProvider drive, Activity activity) throws Exception {
		Account[] account = new Account[1];
		Exception[] error = new Exception[1];
		TaskContext context = startLogin(drive, activity, account, error);

		WebView webView = null;
		for (long end = System.currentTimeMillis() + 10000; webView == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowDialog.getLatestDialog() != null) {
				ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
				webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
			}
		}
		ShadowWebView shadow = shadowOf(webView);
		String page = read(new URL(shadow.getLastLoadedUrl()).openStream());
		((CodeParser) shadow.getJavascriptInterface("HTMLOUT")).parseCode(page);

		for (long end = System.currentTimeMillis() + 10000; account[0] == null && error[0] == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (error[0] != null)
			throw error[0];
		assertEquals(account[0], context.accounts.get(0));
		return account[0];
	}

	/** Starts the login; the listener puts what it hears into account[0] or error[0]. */
	static TaskContext startLogin(GDriveProvider drive, Activity activity, final Account[] account,
			final Exception[] error) throws Exception {
		TaskContext context = new TaskContext();
		context.activity = activity;
		context.accountType = "GDrive";
		context.accountName = "me";
		context.listener = new AuthData() {
			@Override
			public void onSuccess(Account result) {
				account[0] = result;
			}

			@Override
			public void onError(Exception e, Activity a) {
				error[0] = e;
			}
		};
		((ProviderBase) drive.getProvider(OperationType.LOGIN)).login(context);
		return context;
	}

	/**
	 * Back on the sign-in dialog ends the login: the token exchange without a code fails, the
	 * listener hears the error, and the progress dialog goes away.
	 */
	@Test
	public void backOnSignInReportsErrorAndClosesProgress() throws Exception {
		Exception[] error = new Exception[1];
		TaskContext context = startLogin(new GDriveProvider(), Robolectric.buildActivity(Activity.class).setup().get(),
				new Account[1], error);
		for (long end = System.currentTimeMillis() + 10000; error[0] == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof LoginDialog && dialog.isShowing())
				dialog.onBackPressed();
		}
		assertNotNull("no error reported", error[0]);
		assertTrue(context.accounts.isEmpty());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse("progress dialog still showing", progress.isShowing());
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toString("UTF-8");
	}

	static StorageItem find(StorageFolder folder, String name) {
		for (StorageItem item : folder.items)
			if (name.equals(item.name))
				return item;
		return null;
	}

	@Test
	public void uploadListReadBackAndDelete() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GDriveProvider drive = new GDriveProvider();
		drive.account = signIn(drive, activity);

		File local = File.createTempFile("notes", ".txt");
		Files.write(local.toPath(), "hello drive".getBytes(StandardCharsets.UTF_8));
		final long[] progress = new long[2];
		StorageFile uploaded = ((UploadCapable) drive.getProvider(OperationType.UPLOAD)).upload(local, "notes.txt",
				new StorageFolder("", "0"), new ProgressListener() {
					@Override
					public void onProgress(long done, long total) {
						progress[0] = done;
						progress[1] = total;
					}
				}, new ProgressTracker());
		assertEquals("notes.txt", uploaded.name);
		assertEquals(11, progress[0]);
		assertEquals(11, progress[1]);

		StorageFolder root = ((CloudProvider) drive.getProvider(OperationType.DIR)).listContent(null);
		GDriveFile listed = (GDriveFile) find(root, "notes.txt");
		assertNotNull(listed);
		assertEquals(11, listed.size);
		assertNotNull(listed.modified);

		InputStream in = ((FileTransferable) drive.getProvider(OperationType.DOWNLOAD)).openStream(listed);
		assertEquals("hello drive", read(in));

		GDriveWriter writer = (GDriveWriter) drive.getProvider(OperationType.IODELCREATE);
		writer.delete(listed);
		assertEquals(null, find(writer.listContent(null), "notes.txt"));
	}

	@Test
	public void errorsMapToTheirTypes() throws Exception {
		GDriveProvider stranger = new GDriveProvider();
		try {
			((CloudProvider) stranger.getProvider(OperationType.DIR)).listContent(null);
			fail();
		} catch (AuthException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("401"));
		}

		GDriveProvider drive = new GDriveProvider();
		drive.account = signIn(drive, Robolectric.buildActivity(Activity.class).setup().get());
		try {
			((FileTransferable) drive.getProvider(OperationType.DOWNLOAD)).openStream(new StorageFile("gone.txt", "Z29uZS50eHQ"));
			fail();
		} catch (FileException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("404"));
		}
	}
}
