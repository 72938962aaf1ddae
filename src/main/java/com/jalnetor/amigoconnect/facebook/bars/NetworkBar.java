/*
 * Shows a bar reading "Network down." plus the error message when exception events report a
 * failure, and hides it when they report none. The constructor reuses the bar from the layout, or
 * builds one and appends it to layout_main. handleEvent tracks whether the error is shown and
 * posts each change through the activity as a NetworkBarUpdate.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import static com.jalnetor.yura.commons.ResourceHelper.setBackgroundColorFromRes;
import static com.jalnetor.yura.commons.ResourceHelper.setTextColorFromRes;
import static com.jalnetor.yura.commons.util.ViewUtils.dipToPxInt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithMenu;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.commons.utils.Lists;

public class NetworkBar {

	final NetworkBarViews views = new NetworkBarViews(this);

	private boolean errorShown = false;
	private ActivityWithMenu activity;

	public NetworkBar(ActivityWithMenu activity) {
		this.activity = activity;
		createBar();
	}

	/**
	 * Returns true only for ExceptionEvent, so callers can pass other events on to other handlers.
	 */
	public boolean handleEvent(EventBase e) {
		if (e instanceof ExceptionEvent) {
			ExceptionEvent event = (ExceptionEvent) e;
			boolean visible = event.exception != null;

			// Posts an update only when the state flips. Two error events in a row post once, so
			// the second message is not shown unless an event with no exception hides the bar in
			// between.
			if (errorShown ^ visible) {
				errorShown = visible;
				activity.runWhenAlive(new NetworkBarUpdate(this, visible, event));
			}
		} else {
			return false;
		}
		return true;
	}

	private void createBar() {
		LinearLayout main = (LinearLayout) Lists.findView(activity, R.id.layout_main);
		LinearLayout bar;
		bar = (LinearLayout) Lists.findView(main, R.id.no_connection_bar);
		views.bar = bar;
		if (bar == null) {
			bar = new LinearLayout(activity);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			bar.setLayoutParams(params);
			bar.setOrientation(LinearLayout.VERTICAL);
			main.addView(bar);
		}
		// views.bar must be set before addBarRow is called, because each row is added to it.
		views.bar = bar;
		setBackgroundColorFromRes(views.bar, R.color.notify_bar_bg);
		// Both rows get a 3 dip left padding, converted by dipToPxInt.
		int paddingInPixels = dipToPxInt(3);
		addBarRow("Network down.").setPadding(paddingInPixels, 0, 0, 0);
		views.text = addBarRow(null);
		views.text.setPadding(paddingInPixels, 0, 0, 0);
		// The bar starts hidden; only a NetworkBarUpdate makes it visible.
		views.bar.setVisibility(View.GONE);
	}

	private TextView addBarRow(String text) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView row = new TextView(activity);
		row.setLayoutParams(params);
		views.bar.addView(row);
		row.setText(text);
		setTextColorFromRes(row, R.color.notify_bar_color);
		return row;
	}
}
