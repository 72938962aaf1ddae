package com.jalnetor.amigoconnect.facebook.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.checks.StartupCheck;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.login.LoginPresenter;
import com.jalnetor.amigoconnect.facebook.login.task.RefreshJob;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.yura.commons.ResourceHelper;

@Deprecated
public class LoggingActivity extends ActivityWithProgress {
	public static final int NONE = 0;
	/**
	 * Static so the adapter and listeners can reach it without an activity reference. loadLogin
	 * uses it without a null check, so it must be set before loadLogin runs.
	 */
	static LoginPresenter loginManager = new LoginPresenter();
	public BaseAdapter adapter = new AccountListAdapter(this);
	private boolean fromLogout;

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_login);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (loginManager != null)
			loginManager.saveStartupChoice();
	}

	@Override
	protected void onResume() {
		super.onResume();
		decrementPending();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Nothing to restore.
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are ignored.
	}

	public void loadLogin() {
		if (!StartupCheck.canProceed(this))
			return;

		// setupView runs before needsLogin so that the presenter knows about fromLogout when it
		// decides.
		loginManager.setupView(this, fromLogout);
		// When no login is needed, the grid stays hidden and selectAccount(-1) is called instead.
		if (loginManager.needsLogin()) {
			LoggingViews.gridView.setAdapter(adapter);
			LoggingViews.layout.setVisibility(View.VISIBLE);
		} else
			loginManager.selectAccount(-1);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.logging;
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

	@Override
	protected void loadArguments(Bundle arguments) {
		// Only the presence of the ON_LOGOUT extra matters, not its value.
		if (arguments != null)
			fromLogout = arguments.containsKey("com.jalnetor.amigoconnect.extra.ON_LOGOUT");
		else
			fromLogout = false;

		LoggingViews.gridView = (GridView) findViewById(R.id.logging_grid);
		LoggingViews.gridView.setOnItemClickListener(new AccountClickListener(this));
		LoggingViews.layout = (LinearLayout) findViewById(R.id.logging_layout);
		// Stays hidden until loadLogin decides the account grid is needed.
		LoggingViews.layout.setVisibility(View.GONE);

		if (fromLogout)
			AlbumState.current = null;
		loadLogin();
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		// A finished RefreshJob only refreshes the spinner; other tasks get the base handling.
		if (task instanceof RefreshJob)
			loginManager.refreshSpinner();
		else
			super.onPhotoLoaded(task);
	}
}
