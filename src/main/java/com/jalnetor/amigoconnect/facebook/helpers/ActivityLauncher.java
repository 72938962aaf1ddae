/*
 * Starts app screens from a MyActivity: every launchActivity overload funnels into the
 * six-argument form, which puts IDs and the caller's account id into extras, hands the full object
 * to DataExchanger, starts the screen and then tells ActivityNotifier. On the receiving side
 * resolveCurrentObject takes that object back, or reloads it from a repository by the OBJECT_ID
 * extra, so both methods must agree on the extra keys.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import android.content.Intent;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.ActivityNotifier;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.callbacks.IntentHandler;

public class ActivityLauncher {

	/**
	 * Sentinel request code: forward the REQUEST_CODE extra of the intent that started the calling
	 * activity instead of a new code.
	 */
	public static final int REQUEST_CODE_FROM_INTENT = -2;

	public static void launchActivity(MyActivity from, Class<?> to) {
		launchActivity(from, to, null, -1);
	}

	public static void launchActivity(MyActivity from, Class<?> to, FacebookNumberedItem item) {
		launchActivity(from, to, item, -1);
	}

	public static void launchActivity(MyActivity from, Class<?> to, FacebookNumberedItem item, FacebookUser user) {
		launchActivity(from, to, user, item, -1, null);
	}

	public static void launchActivity(MyActivity from, Class<?> to, int requestCode) {
		launchActivity(from, to, null, requestCode);
	}

	public static void launchActivity(MyActivity from, Class<?> to, Object what, int requestCode) {
		launchActivity(from, to, what, requestCode, null);
	}

	public static void launchActivity(MyActivity from, Class<?> to, Object what, int requestCode, IntentHandler callback) {
		launchActivity(from, to, null, what, requestCode, callback);
	}

	public static void launchActivity(MyActivity from, Class<?> to, Object what, IntentHandler callback) {
		launchActivity(from, to, null, what, -1, callback);
	}

	public static void launchActivity(MyActivity from, Class<?> to, FacebookUser user, Object what, int requestCode, IntentHandler callback) {
		Intent intentSrc = from.getIntent();

		Intent intent = new Intent(from, to);

		// A BaseObject contributes both objectId (OBJECT_FID) and id (OBJECT_ID), a
		// FacebookNumberedItem only id; other types add no ID extras but still go to DataExchanger
		// below.
		if (what != null) {
			if (what instanceof BaseObject) {
				BaseObject baseObject = (BaseObject) what;
				intent.putExtra("com.jalnetor.amigoconnect.extra.OBJECT_FID", baseObject.objectId);
				intent.putExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", baseObject.id);
			} else if (what instanceof FacebookNumberedItem) {
				FacebookNumberedItem item = (FacebookNumberedItem) what;
				intent.putExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", item.id);
			}
		}

		// Carried forward so a chain of screens keeps one account; -1 when the caller's intent had
		// none.
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID", intentSrc.getIntExtra("com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID", -1));

		if (user != null)
			intent.putExtra("com.jalnetor.amigoconnect.extra.USER_ID", user.objectId);

		// Runs after the standard extras are set, so it can add to or overwrite them.
		if (callback != null)
			callback.handle(intent);

		if (what != null)
			DataExchanger.getInstance().putData(intent, what);

		if (requestCode == -1) {
			from.startActivity(intent);
		} else {
			// Example: a screen opened with REQUEST_CODE 7 that launches with -2 passes 7 on as
			// the extra; Android returns results only for codes of zero or more, so none comes
			// back to this caller.
			if (requestCode == REQUEST_CODE_FROM_INTENT) {
				int oldRequestCode = intentSrc.getIntExtra("com.jalnetor.amigoconnect.extra.REQUEST_CODE", -1);

				intent.putExtra("com.jalnetor.amigoconnect.extra.REQUEST_CODE", oldRequestCode);
			} else {
				intent.putExtra("com.jalnetor.amigoconnect.extra.REQUEST_CODE", requestCode);
			}

			from.startActivityForResult(intent, requestCode);
		}

		Injector.get(ActivityNotifier.class).onCreateActivity(from, to);
	}

	/**
	 * Returns a clone of the object waiting in DataExchanger; only if none is waiting and a
	 * repository is given does it look up OBJECT_ID (-1 if absent), otherwise null.
	 */
	public static <T extends FacebookNumberedItem, T1 extends FacebookNumberedItem> T resolveCurrentObject(MyActivity activity, BaseRepository<T1> repository) {
		T item = (T) DataExchanger.getInstance().takeData(activity);
		if (item == null && repository != null) {
			Intent intent = activity.getIntent();
			int objectId = intent.getIntExtra("com.jalnetor.amigoconnect.extra.OBJECT_ID", -1);
			item = (T) repository.findById(objectId);
		} else if (item != null) {
			item = (T) item.clone();
		}
		return item;
	}

}
