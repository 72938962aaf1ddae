/*
 * Screen and window queries: action bar visibility, a cached large-screen flag read from a styled
 * attribute, status bar height by density, orientation from display size, and screen size. Two
 * static caches last for the process. The injected-Context methods need Injector to hold a
 * Context, and isLargeScreen needs Globals.counter and Globals.buffer set before its first call.
 */
package com.jalnetor.yura.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnetor.commons.actionbar.ActionBarActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.Globals;

import java.lang.reflect.Field;

public class DisplayUtils {
	/**
	 * 0 means not yet looked up, -1 means the lookup failed, any other value is the view id.
	 */
	private static int titleContainerId;
	/**
	 * -1 means not yet read; otherwise 0 or 1 from BoolInts.toInt.
	 */
	private static int largeScreenCache = -1;

	@SuppressWarnings("deprecation")
	public static void setActionBarVisible(ActionBarActivity act, boolean visible) {
		// API levels above 10 have the platform action bar; older levels fall through to the title
		// container.
		if (DeviceInfo.sdkVersion() > 10)
			if (visible)
				act.getActionBar().show();
			else
				act.getActionBar().hide();
		else {
			// Older platforms: toggle the internal title container, looked up once via reflection
			if (titleContainerId == -1)
				return;
			if (titleContainerId == 0)
				try {
					// Reads the platform-internal id by reflection once; on any failure the id
					// becomes -1 so later calls return at once without retrying.
					Class<?> rID = Class.forName("com.android.internal.R$id");
					Field fit = rID.getField("title_container");
					int xxx = fit.getInt(null);
					titleContainerId = xxx;
				} catch (Exception e) {
					Track.it(e);
					titleContainerId = -1;
				}
			if (titleContainerId == -1) {
				return;
			}
			Window window = act.getWindow();
			if (window == null)
				return;
			View v = window.findViewById(titleContainerId);
			ViewUtils.setVisibleElse(v, visible, View.GONE);
		}
	}

	public static boolean isLargeScreen() {
		if (largeScreenCache == -1) {
			Context context = Injector.get(Context.class);
			// Globals.counter.count is the style resource and Globals.buffer.data the attribute
			// list; Globals.buffer.size is the index read below.
			TypedArray typedArray = context.obtainStyledAttributes(Globals.counter.count, Globals.buffer.data);
			try {
				largeScreenCache = BoolInts.toInt(typedArray.getBoolean(Globals.buffer.size, false));
			} finally {
				// Recycled in finally so the TypedArray is released even when getBoolean throws.
				typedArray.recycle();
			}
			// Forces a stored 0 if the conversion left -1, so the attribute is never read twice.
			if (largeScreenCache == -1)
				largeScreenCache = 0;
			Track.me("Dev", "IsLargeScreen = %d", largeScreenCache);
		}

		return BoolInts.toBoolean(largeScreenCache);
	}

	public static final int getStatusBarHeight() {
		int density = DeviceInfo.densityDpi();
		int h;
		switch (density) {
		default:
			// Any density not listed, e.g. xxhigh, gets the medium value; high gives 38, low 19,
			// xhigh 50.
			h = 25;
			Track.me("Dev", "Unknown density value: %d", density);
			break;
		case DisplayMetrics.DENSITY_HIGH:
			h = 38;
			break;
		case DisplayMetrics.DENSITY_LOW:
			h = 19;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			h = 25;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			h = 50;
			break;
		}
		Track.me("Dev", "Statusbar height = %d", h);
		return h;
	}

	@SuppressWarnings("deprecation")
	public static final int getScreenOrientation() {
		Context context = Injector.get(Context.class);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int result;
		// Equal sides count as square; e.g. 480 by 800 gives portrait and 800 by 480 landscape.
		if (display.getWidth() == display.getHeight())
			result = Configuration.ORIENTATION_SQUARE;
		else if (display.getWidth() < display.getHeight())
			result = Configuration.ORIENTATION_PORTRAIT;
		else
			result = Configuration.ORIENTATION_LANDSCAPE;

		Track.me("Dev", "ScreenOrientation = %d (landscape = %d portrait = %d)", result, Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT);

		return result;
	}

	@SuppressWarnings("deprecation")
	public static Point getScreenSize(Activity context) {
		// Uses the given activity's window manager rather than the injected Context.
		Display display = context.getWindowManager().getDefaultDisplay();
		Point p = new Point();
		p.x = display.getWidth();
		p.y = display.getHeight();
		return p;
	}
}
