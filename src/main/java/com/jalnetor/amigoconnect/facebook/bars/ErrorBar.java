/*
 * Shows an error message bar at the top of an activity's main layout. The last error for each
 * activity type is kept in a static map shared by all instances. showFor shows a stored error
 * again when an activity of that type is created again, and the click listener removes the entry
 * when the bar is dismissed. The constructor binds or inflates the bar and leaves it hidden until
 * showError is called.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import static com.jalnetor.yura.commons.ResourceHelper.getString;
import static com.jalnetor.yura.commons.util.TypeUtils.getTypeName;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.util.HashMap;

public class ErrorBar {
	private static HashMap<String, Exception> errors;

	/**
	 * Field initializers run before the constructor body, so views and clickListener already exist
	 * when bind uses them.
	 */
	final ErrorBarViews views = new ErrorBarViews(this);
	final ActivityWithProgress activity;
	private OnClickListener clickListener = new ErrorBarClickListener(this);

	public ErrorBar(ActivityWithProgress activity, LinearLayout bar) {
		this.activity = activity;
		bind(bar);
	}

	public static boolean hasError(ActivityWithProgress activity) {
		return findError(activity) != null;
	}

	public static ErrorBar showFor(ActivityWithProgress activity) {
		Exception exception = findError(activity);
		LinearLayout bar = (LinearLayout) Lists.findView(activity, R.id.error_bar);
		ErrorBar result;
		// Returns null when the layout has no bar and no error is stored. An existing bar is still
		// bound and hidden even when there is no error.
		if (bar != null || exception != null) {
			result = new ErrorBar(activity, bar);
			if (exception != null) {
				result.showError(exception, null);
			}
		} else {
			result = null;
		}
		return result;
	}

	public void showError(Exception exception, String logFileName) {
		rememberError(exception);
		String message = exception.getMessage();
		// Falls back to toString when the exception has no message, so the bar never formats a
		// null text.
		String messageOrType = message != null ? message : exception.toString();
		String shortMessage = String.format(getString(R.string.error_bar_text), messageOrType);
		views.text.setText(shortMessage);
		views.bar.setVisibility(View.VISIBLE);
		// The log file name is kept in the text view's tag; ErrorBarClickListener reads it back
		// when it opens the error screen.
		views.text.setTag(logFileName);
		Track.it(exception);
	}

	final void hide() {
		views.bar.setVisibility(View.GONE);
	}

	private void bind(LinearLayout bar) {
		// A missing bar is inflated and inserted as the first child of layout_main.
		if (bar == null) {
			LinearLayout main = (LinearLayout) Lists.findView(activity, R.id.layout_main);
			bar = (LinearLayout) activity.getInflater().inflate(R.layout.error_bar, main, false);
			main.addView(bar, 0);
		}
		views.bar = bar;
		views.text = (TextView) Lists.findView(bar, R.id.error_bar_text);
		View close = Lists.findView(bar, R.id.error_bar_close);
		bar.setOnClickListener(clickListener);
		close.setOnClickListener(clickListener);
		Lists.findView(bar, R.id.error_bar_close2).setOnClickListener(clickListener);
		// Every bound bar starts hidden; only showError makes it visible.
		hide();
	}

	private static Exception findError(ActivityWithProgress activity) {
		String key = keyFor(activity);
		return errorMap().get(key);
	}

	private void rememberError(Exception exception) {
		String key = keyFor(activity);
		errorMap().put(key, exception);
	}

	// errors are kept per activity type
	static String keyFor(ActivityWithProgress activity) {
		return getTypeName(activity);
	}

	static HashMap<String, Exception> errorMap() {
		// The map is created lazily on first use. Because it is static, entries outlive the
		// activity that stored them until the click listener removes them.
		if (errors == null) {
			errors = new HashMap<String, Exception>();
		}
		return errors;
	}
}
