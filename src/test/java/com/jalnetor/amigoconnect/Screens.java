package com.jalnetor.amigoconnect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** For tests that go from screen to screen as the user does, while tasks talk to the local service. */
public class Screens {

	/** The screen that the app started next, built as Android builds it. */
	public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Intent intent = LogIn.idle();
			if (intent != null) {
				assertEquals(type.getName(), intent.getComponent().getClassName());
				T activity = Robolectric.buildActivity(type, intent).setup().get();
				ShadowLooper.idleMainLooper();
				return activity;
			}
		}
		throw new AssertionError("not started: " + type.getSimpleName());
	}

	/** Runs the main thread until the condition holds. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Waits until the list shows count items. */
	public static void awaitCount(final AdapterView<?> list, final int count) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() == count;
			}
		});
	}

	public static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The first view of the type, depth first; null when none. */
	public static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The first view that shows the text; null when none. */
	public static TextView withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The row of the list whose views show the text (in part); null when none. */
	public static View row(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (shows(row, text))
				return row;
		}
		return null;
	}

	/** Whether the view, or one inside it, shows the text (in part). */
	public static boolean shows(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}
}
