/*
 * Dialog that shows debug statistics and a grid of buttons, each of which runs a debug action.
 * onCreate inflates the layout and stretches the main view to 80% of screen height. It fills text
 * views with API-call, traffic, cache, service and HTTP-pool figures, then walks the button
 * container so this dialog listens to every button. A click maps the button id to a DebugAction
 * through DebugUtils.createAction, runs it against the hosting activity, reports the result code
 * and closes. Each constructor casts its context, so it must be an ActivityWithProgress.
 */
package com.jalnetor.amigoconnect.debug;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.b.a.d;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.http.HttpClientPool;
import com.jalnetor.amigoconnect.facebook.traffic.TrafficCounter;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.service.KeepUsAliveService;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.DisplayUtils;
import com.jalnetor.yura.commons.util.ServiceUtils;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;

import java.util.List;

public class DebugDialog extends Dialog implements android.view.View.OnClickListener {

	private final ActivityWithProgress activity;

	public DebugDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		activity = (ActivityWithProgress) context;
	}

	public DebugDialog(Context context, int theme) {
		super(context, theme);
		activity = (ActivityWithProgress) context;
	}

	public DebugDialog(Context context) {
		super(context);
		activity = (ActivityWithProgress) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_actions);
		setTitle("Debug actions");
		fitMainToScreen();
		showStats((TextView) Lists.findView(this, R.id.debug_stat_info));
		String t = String.format("Service is run: %b",
				ServiceUtils.isServiceRunning(KeepUsAliveService.class, activity));
		((TextView) Lists.findView(this, R.id.debug_service_run)).setText(t);

		TextView stat = (TextView) Lists.findView(this, R.id.debug_http_clients);
		// The Point is used as a pair: x holds the ready clients and y the clients in use.
		Point count = HttpClientPool.getClientCounts();
		t = String.format("HTTP clients ready: %d. In use: %d", count.x, count.y);
		stat.setText(t);

		ViewGroup grid = (ViewGroup) findViewById(R.id.debug_actions_container);
		bindClickListeners(grid);
	}

	private void showStats(TextView widget) {
		StringBuilder text = new StringBuilder();
		text.append("API calls: ").append(d.a_3).append(".\n");
		text.append(TrafficCounter.getInstance().getSummary()).append(".\n");
		List<FacebookUser> profiles = AppDataCleaner.getCachedUsers();
		text.append("Users in cache: ").append(profiles.size());
		List<ImageSource> pictures = AppDataCleaner.getCachedPictures();
		text.append(". Pictures in cache: ").append(pictures.size());
		// Counts only pictures holding a real bitmap; null and the shared loading and default
		// placeholders are skipped, so three pictures with one still loading give 2.
		int bitmaps = 0;
		for (ImageSource picture : pictures) {
			Bitmap bitmap = picture.getBitmap();
			if (bitmap == null || bitmap == ImageSource.loadingBitmap || bitmap == ImageSource.defaultBitmap) {
				continue;
			}
			bitmaps++;
		}
		text.append(". Bitmaps in pictures: ").append(bitmaps);
		text.append(".");
		widget.setText(text.toString());
	}

	private void fitMainToScreen() {
		Point size = DisplayUtils.getScreenSize(activity);
		View main = findViewById(R.id.debug_main);
		// On a screen 1920 pixels tall the minimum height is (int) (1920 * 0.8) = 1536.
		main.setMinimumHeight((int) (size.y * 0.8f));
	}

	private void bindClickListeners(ViewGroup grid) {
		// Recurses into nested groups so buttons at any depth get the listener; views that are
		// neither buttons nor groups are ignored.
		for (int child = 0; child < grid.getChildCount(); child++) {
			View view = grid.getChildAt(child);
			if (view instanceof Button) {
				view.setOnClickListener(this);
			} else if (view instanceof ViewGroup) {
				bindClickListeners((ViewGroup) view);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		DebugAction action = DebugUtils.createAction(id);
		if (action == null) {
			DialogHelper.showMessage(activity, "Unknown id: %d", id);
			return;
		}

		// The button id is passed as the only argument, so an action class mapped from several ids
		// receives the specific one.
		int completed = action.executeWithArgs(activity, id);
		// -1 is reported as an unknown id and 1 as success; any other value shows nothing, and the
		// dialog is dismissed in every case.
		if (completed == -1) {
			Toaster.showFormatted("Unknown id: %d", id);
		} else if (completed == 1) {
			Toaster.showToast("Operation completed successfully");
		}

		dismiss();
	}

}
