package com.jalnetor.amigoconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.jalnetor.amigoconnect.checks.EulaActivity;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;

/**
 * For tests of the jobs behind the login: logs in as a user of the local service's data the way a
 * user does (the agreement accepted, the form filled in), and returns the home screen.
 */
public class LogIn {

	public static StartActivity as(String email, String password) throws InterruptedException {
		submit(email, password);
		for (int i = 0; i < 300; i++) {
			Intent home = idle();
			if (home != null)
				return (StartActivity) start(StartActivity.class, home);
		}
		throw new AssertionError("no home screen after logging in as " + email);
	}

	/** Fills in the login screen's form and presses its button; returns the login screen. */
	public static Activity submit(String email, String password) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookLoginActivity.class);
		Activity login = start(FacebookLoginActivity.class, intent);
		if (login.isFinishing()) {
			start(EulaActivity.class, next()).findViewById(R.id.eula_button).performClick();
			login = start(FacebookLoginActivity.class, next());
		}
		((TextView) login.findViewById(R.id.face_login_email)).setText(email);
		((TextView) login.findViewById(R.id.face_login_pass)).setText(password);
		login.findViewById(R.id.face_login_start).performClick();
		return login;
	}

	public static StartActivity alice() throws InterruptedException {
		return as("alice@example.com", "alice-pass");
	}

	/** Runs what the main thread has queued, waiting a little for background work. */
	public static Intent idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Intent next = next();
		if (next == null)
			Thread.sleep(100);
		return next;
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
