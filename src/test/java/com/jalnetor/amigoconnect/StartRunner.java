package com.jalnetor.amigoconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, with Robolectric as the host: the manifest's application is created,
 * then the launcher activity is started through its intent, and each screen that it opens in turn
 * is started too. Prints what each screen shows. Where the screen is the EULA, the runner presses
 * its Accept button, as a user would; on the login screen, with -Dlogin=EMAIL:PASSWORD, it types them
 * in and presses Log in. Run: mvn -q test -Dtest=StartRunner [-Dlogin=alice@example.com:alice-pass]
 */
@RunWith(AppTestRunner.class)
public class StartRunner {

	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int screens = 0; intent != null && screens < 8; screens++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			// Background work (the sync of a logged-in home screen) reports back to the main thread.
			for (int i = 0; i < 30; i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(100);
			}
			System.out.println("== " + activity.getClass().getName()
					+ (activity.isFinishing() ? " (finished)" : ""));
			print(activity.getWindow().getDecorView(), "  ");
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null && !activity.isFinishing())
				intent = pressAccept(activity);
			if (intent == null && !activity.isFinishing())
				intent = logIn(activity);
		}
	}

	private static Intent pressAccept(Activity activity) {
		View accept = find(activity.getWindow().getDecorView(), activity.getString(R.string.eula_accept));
		if (accept == null)
			return null;
		System.out.println("-- pressing " + ((TextView) accept).getText());
		accept.performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Intent logIn(Activity activity) throws InterruptedException {
		String login = System.getProperty("login", "");
		View email = activity.findViewById(R.id.face_login_email);
		if (email == null || !login.contains(":"))
			return null;
		((TextView) email).setText(login.substring(0, login.indexOf(':')));
		((TextView) activity.findViewById(R.id.face_login_pass)).setText(login.substring(login.indexOf(':') + 1));
		System.out.println("-- logging in as " + ((TextView) email).getText());
		activity.findViewById(R.id.face_login_start).performClick();
		for (int i = 0; i < 300; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(100);
		}
		return null;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			int res = view.getId() >>> 24;
			String id = res == 0x7f || res == 0x01 ? view.getResources().getResourceEntryName(view.getId()) : "";
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": \"" + text.getText()
					+ "\"" + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
