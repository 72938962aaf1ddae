package com.jalnetor.amigoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jalnetor.amigoconnect.checks.EulaActivity;
import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.service.KeepUsAliveService;

/** The app starts as Android starts it, on a new install. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

	@Test
	public void newInstallStartsOnTheLoginScreenBehindTheAgreement() {
		Application app = RuntimeEnvironment.getApplication();
		// The service is onCreate's last step: no exception reached its catch.
		assertEquals(KeepUsAliveService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		File file = new File(AppStorage.getDatabasePath());
		assertTrue(file.exists());
		Set<String> tables = new HashSet<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
		while (c.moveToNext())
			tables.add(c.getString(0));
		c.close();
		for (String table : "accounts users friends threads messages albums photos groups events wall rules".split(" "))
			assertTrue(table, tables.contains(table));

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(start(StartActivity.class, launch).isFinishing());

		// No account: the login screen replaces the home screen, and it shows the licence agreement first.
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(FacebookLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertTrue(start(FacebookLoginActivity.class, login).isFinishing());
		Intent eula = shadowOf(app).getNextStartedActivity();
		assertEquals(EulaActivity.class.getName(), eula.getComponent().getClassName());

		// Accepting, as the user does, opens the login screen with its email and password fields.
		start(EulaActivity.class, eula).findViewById(R.id.eula_button).performClick();
		Activity screen = start(FacebookLoginActivity.class, shadowOf(app).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		for (int id : new int[] { R.id.face_login_email, R.id.face_login_pass }) {
			View field = screen.findViewById(id);
			assertTrue(field instanceof EditText);
			assertEquals(View.VISIBLE, field.getVisibility());
		}
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
