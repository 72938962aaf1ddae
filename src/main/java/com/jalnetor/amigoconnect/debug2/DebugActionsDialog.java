/*
 * Builds the internal debug actions dialog and wires its buttons: executeWithArgs inflates the
 * layout, stores the activity and creates the DebugButtons holder with a click listener and a
 * long-click listener that call back into this class. The callbacks read the activity and buttons
 * fields, so executeWithArgs must run before any of them. Network and web-page actions are handed
 * to new threads, while the log actions query the database on the click thread.
 */
package com.jalnetor.amigoconnect.debug2;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugAction;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;

import java.util.List;

public class DebugActionsDialog extends DebugAction {
	DebugButtons buttons;
	DialogHolder dialog;
	ActivityWithProgress activity;
	/**
	 * Number of pooled HTTP clients that HttpClientsRunnable acquires and sends a request with on
	 * each open run.
	 */
	int httpClientCount = 20;

	@Override
	public int executeWithArgs(ActivityWithProgress activity, Object... args) {
		dialog = DialogHelper.createDialog(activity, R.layout.debug_actions_internal);
		this.activity = activity;
		bindButtons(dialog.view);
		return 0;
	}

	final void showStyles(ActivityWithProgress activity) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View main = inflater.inflate(R.layout.debug_styles, null);

		View stylesView = Lists.findView(main, R.id.debug_styles);

		Window window = activity.getWindow();
		Rect r = new Rect();
		window.getDecorView().getWindowVisibleDisplayFrame(r);

		// Sizes the styles view to 90% of the visible window frame, truncated by the int cast: a
		// 1080 by 1920 frame gives 972 by 1728.
		int height = (int) (r.height() * 0.9f);
		int width = (int) (r.width() * 0.9f);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		stylesView.setLayoutParams(layoutParams);

		b.setView(main);

		AlertDialog styles = b.create();

		styles.show();
	}

	private void bindButtons(View layout) {
		View.OnClickListener listener = new DebugActionsClickListener(this);

		View.OnLongClickListener longListener = new HttpLongClickListener(this);

		buttons = new DebugButtons(layout, listener, longListener);
	}

	void setHttpClients(boolean isOpen) {
		Threads.start(new HttpClientsRunnable(this, isOpen));
	}

	void runTask() {
		Threads.start(new DebugRunnable(this));
	}

	final void logSample() {
		// Looks up a link by a fixed fid and logs the result through a %s format.
		Object key = Database2.LinkQueries.findSingleByFid("1111111111111");
		log("%s", key);
	}

	final void logFirstAccount() {
		// Takes the first stored account, so this needs at least one account, and the entry at
		// index 0 must be a FacebookUser.
		List<?> accounts = AppDataCleaner.getAccounts();
		FacebookUser user = (FacebookUser) accounts.get(0);
		Object key = Database2.LinkQueries.findSingleByFid(user.objectId);
		log(key.toString());
	}
}
