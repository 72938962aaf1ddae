/*
 * Base for screens that run background tasks behind an action-bar progress indicator and bring
 * their results and app events back onto the screen. runTask shows progress, raises the pending
 * count and hands the task to SyncScheduler. onEvent lowers the count and queues a
 * BackgroundTaskRunnable through runWhenAlive, which hides progress at zero and sends failures to
 * ApiErrorHandler or the error bar. App events go to the network bar first, and only allowed ones
 * are queued to setGroup. onCreate must create eventHandler and dataLoader before these paths run,
 * and it resolves userId from intent extras, the current album state or "me".
 */
package com.jalnetor.amigoconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.ads.AdsCoreInvoker;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.state.ActivityRegistry;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.ActivityNotifier;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.GroupActions;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.facebook.photos.tasks.GetPictureTask;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.amigoconnect.facebook.sync.listeners.AppEventListener;
import com.jalnetor.amigoconnect.facebook.bars.ErrorBar;
import com.jalnetor.amigoconnect.facebook.bars.NetworkBar;
import com.jalnetor.amigoconnect.facebook.bars.list.FilteredListAdapter;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.wall.commenttasks.FeedCommentTask;
import com.jalnetor.amigoconnect.facebook.wall.commenttasks.PostCommentTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.TypeUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.net.UnknownHostException;
import java.util.List;

public abstract class ActivityWithProgress extends ActivityWithMenu implements GroupActions, EventReceiver,
		AppEventListener {
	/**
	 * Set to this screen in both onCreate and onResume, so it holds the latest created or resumed
	 * screen; this class never resets it on pause or destroy.
	 */
	public static ActivityWithProgress current;
	/**
	 * Checked for null before each redraw, but the search actions cast it to FilteredListAdapter,
	 * so a screen whose hasSearch returns true needs that adapter type here.
	 */
	public BaseAdapter adapter = null;
	public LayoutInflater inflater;
	protected String userId;
	/**
	 * Mirrors the last showProgress call so onCreateOptionsMenu can show the indicator again after
	 * the menu is rebuilt.
	 */
	private boolean progressShown;
	private ErrorBar dataLoader;
	private TextView countView;
	private Bundle savedState;
	/**
	 * Images with custom bitmaps loaded by this screen; trimmed by FacebookUtils.trimBitmaps on
	 * every add, and released in clearPending.
	 */
	private List<ImageSource> pendingLoads = Lists.newList();
	/**
	 * Created in onCreate and used without a null check, so events must not arrive before onCreate
	 * has run that far.
	 */
	private NetworkBar eventHandler;

	/**
	 * An ExceptionEvent goes to the network bar, and one whose exception is null also redraws the
	 * adapter. An ErrorReportEvent goes to ApiErrorHandler, and when that handles it, the
	 * exception is set to null on the shared event object.
	 */
	@Override
	public void setGroup(EventBase event) {
		Track.me("Dev", "Fire app event (from %s): %s ", TypeUtils.getTypeName(this), event);
		if (event instanceof ExceptionEvent) {
			ExceptionEvent ex = (ExceptionEvent) event;
			eventHandler.handleEvent(ex);
			if (ex.exception == null) {
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		} else if (event instanceof ErrorReportEvent) {
			ErrorReportEvent ex = (ErrorReportEvent) event;
			ApiErrorHandler apiErrorHandler = Injector.get(ApiErrorHandler.class);
			if (apiErrorHandler.handleError(ex.exception, this))
				ex.exception = null;
		}
	}

	/**
	 * Through dispatchAppEvent, only ErrorReportEvents reach setGroup; ExceptionEvents get there
	 * only through direct calls, such as the offline check in onCreate.
	 */
	@Override
	public boolean isGroupAllowed(EventBase event) {
		return event instanceof ErrorReportEvent;
	}

	/**
	 * The network bar gets the first chance. If it declines, an allowed event is queued. Example:
	 * an ErrorReportEvent that the bar ignores is posted to setGroup; an ExceptionEvent that the
	 * bar ignores is dropped.
	 */
	@Override
	public void dispatchAppEvent(EventBase event) {
		if (!eventHandler.handleEvent(event))
			if (isGroupAllowed(event))
				postAppEvent(event);
	}

	private void postAppEvent(EventBase event) {
		runWhenAlive(new AppEventRunnable(this, event));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (hasSearch())
			MenuItemHelper.addMenuItem(menu, R.drawable.ic_action_search, ResourceHelper.getString(R.string.search),
					R.id.menu_search, MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The login screen gets neither refresh nor logout, because it has no session to reload or
		// end.
		if (!(this instanceof FacebookLoginActivity))
			MenuItemHelper.addMenuItem(menu, R.drawable.ic_action_refresh, "Refresh",
					R.id.menu_refresh, MenuItem.SHOW_AS_ACTION_ALWAYS);
		if (!(this instanceof FacebookLoginActivity))
			MenuItemHelper.addMenuItem(menu, ResourceHelper.getString(R.string.menu_logout),
					R.id.menu_logout);
		super.onCreateOptionsMenu(menu);
		// The menu can be rebuilt after progress is already on, so the indicator is shown again to
		// match progressShown.
		if (progressShown)
			showProgress(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		int menuId = item.getItemId();
		if (menuId == R.id.menu_refresh) {
			refresh();
			handled = true;
		} else if (menuId == R.id.menu_logout) {
			// Logging out waits for the dialog; LogoutClickListener acts only on the positive
			// button.
			DialogHelper.showMessage(this, ResourceHelper.getString(R.string.msg_on_logout),
					new LogoutClickListener(this));
			handled = true;
		} else if (menuId == R.id.menu_search) {
			((FilteredListAdapter) adapter).showFilter();
			handled = true;
		} else
			handled = super.onOptionsItemSelected(item);
		return handled;
	}

	protected boolean showAds() {
		return true;
	}

	/**
	 * A full-screen activity hides the status bar.
	 */
	public boolean isFullScreen() {
		return false;
	}

	protected boolean hasSearch() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedState) {
		// The theme is set before super.onCreate and setContentView so that the window and the
		// inflated layout both use it.
		setTheme(R.style.MyTheme);
		super.onCreate(savedState);
		// Any exception during setup opens ErrorActivity instead of letting the screen crash.
		try {
			this.savedState = savedState;
			// Window flags are set before the content view is attached.
			if (isFullScreen())
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
						android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(getLayoutId());
			if (showAds())
				AdsCoreInvoker.show(this, R.id.layout_main);
			inflater = ViewUtils.getInflater(this);
			eventHandler = new NetworkBar(this);
			dataLoader = ErrorBar.showFor(this);
			// The login screen skips the session check. Any other screen stops setup when
			// ensureLoggedIn returns false, which leaves userId, countView and current unset.
			if (this instanceof FacebookLoginActivity)
				;
			else if (!StartActivity.ensureLoggedIn(this))
				return;
			Bundle extras;
			Intent intent = getIntent();
			extras = intent.getExtras();
			// With no extras, userId comes from the current album's user, or "me" when there is
			// none. With extras, it comes from the USER_ID extra. A null or empty result falls
			// back to "me", so extras without USER_ID also give "me".
			if (extras == null) {
				if (AlbumState.current == null)
					userId = "me";
				else
					userId = AlbumState.current.user.objectId;
			} else {
				userId = extras.getString("com.jalnetor.amigoconnect.extra.USER_ID");
			}
			if (StringUtils.isNullOrEmpty(userId))
				userId = "me";
			countView = (TextView) findViewById(R.id.text_count);
			if (countView != null)
				countView.setText(null);
			current = this;
			// The argument may be null when the intent had no extras.
			loadArguments(extras);
			ActivityRegistry.register(this);
			setTitle(getTitleText());
			// When offline, an UnknownHostException event goes straight to setGroup, so the
			// network bar handles it at startup without waiting for a task to fail.
			if (Injector.get(ApiErrorHandler.class).isOffline())
				setGroup(new ExceptionEvent(new UnknownHostException()));
			// The base isLoading returns false, so only subclasses that override it refresh on
			// creation.
			if (isLoading())
				refresh();
		} catch (Exception ex) {
			ErrorActivity.show(this, ex);
		}
	}

	/**
	 * Falls back to a new ErrorBar when ErrorBar.showFor gave null or setup threw before that
	 * call, so callers always get a non-null bar.
	 */
	protected ErrorBar getDataLoader() {
		if (dataLoader == null)
			dataLoader = new ErrorBar(this, null);
		return dataLoader;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Injector.get(ActivityNotifier.class).onResumeActivity(this);
		current = this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The account id is saved only when an album state exists and its id is not -1.
		if (AlbumState.current != null)
			if (AlbumState.current.accountId != -1)
				outState.putInt("com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID", AlbumState.current.accountId);
	}

	@Override
	protected void onDestroy() {
		ActivityRegistry.unregister(this);
		super.onDestroy();
	}

	/**
	 * Only GetPictureTask is handled. On success, a custom bitmap is tracked for later release,
	 * the target view is set, and the list is redrawn. On failure, the photo's bitmap is cleared.
	 * BackgroundTaskRunnable also calls this after failures of allowed task types.
	 */
	protected void onPhotoLoaded(Task task) {
		if (task instanceof GetPictureTask) {
			GetPictureTask photoTask = (GetPictureTask) task;
			ImageSource photo = photoTask.photo;
			if (photoTask.isSuccess()) {
				if (photo.hasCustomBitmap())
					addPendingLoad(photo);
				if (photoTask.imageView != null)
					photoTask.imageView.setImageBitmap(photo.getBitmap());
				if (adapter != null)
					adapter.notifyDataSetChanged();
			} else {
				photo.clearBitmap();
			}
		}
	}

	public void addPendingLoad(ImageSource imageSource) {
		pendingLoads.add(imageSource);
		FacebookUtils.trimBitmaps(pendingLoads);
	}

	/**
	 * Runs the task in the background without showing progress; it comes back through onEvent
	 * like the tasks that remove schedules.
	 */
	public void addPendingLoad(Task task) {
		// Unlike runTask, this leaves progress and the pending count unchanged; its completion
		// through onEvent still decrements, which is clamped at zero.
		task.source = TypeUtils.getTypeName(this);
		SyncScheduler.schedule(task);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaches from the scheduler, releases the tracked bitmaps, and clears any active search
		// filter.
		SyncScheduler.detach(this);
		clearPending();
		if (hasSearch())
			if (adapter != null)
				((FilteredListAdapter) adapter).clearFilter();
	}

	protected void clearPending() {
		// Runs only when an album state exists; otherwise the list is kept. Bitmaps linked to the
		// current user's image survive, all others are cleared, and the list is replaced.
		if (AlbumState.current != null) {
			for (ImageSource photo : pendingLoads) {
				if (photo.linkedImage != AlbumState.current.user)
					photo.clearBitmap();
			}
			pendingLoads = Lists.newList();
		}
	}

	@Override
	public final void onEvent(Task task) {
		decrementPending();
		Track.me("Background", "Background task [%d] '%s' finished in activity '%s'", pendingTasks, task,
				TypeUtils.getTypeName(this));
		runWhenAlive(new BackgroundTaskRunnable(this, task));
	}

	public void bindResult(Task task) {
		// Receives failures that ApiErrorHandler did not handle and shows the exception and
		// message on the error bar.
		getDataLoader().showError(task.exception, task.errorMessage);
	}

	@Override
	public boolean contains(Task task) {
		// Passed as the third argument to ApiErrorHandler.handleError for failed tasks.
		return false;
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		// These types still reach onPhotoLoaded after a failure. There, only GetPictureTask has an
		// effect in this class: its bitmap is cleared.
		return task instanceof FeedCommentTask || task instanceof PostCommentTask
				|| task instanceof GetPictureTask;
	}

	protected abstract int getLayoutId();

	protected abstract String getTitleText();

	@Override
	public void runTask(Task task) {
		// A null task is ignored. The count rises before scheduling, so it is already up when
		// onEvent decrements it.
		if (task != null) {
			showProgress(true);
			incrementPending();
			task.source = TypeUtils.getTypeName(this);
			SyncScheduler.schedule(task);
		}
	}

	// /
	// / Logical loading
	// /

	public void setDataVisible(boolean visible) {
		ViewUtils.setViewVisible(this, R.id.layout_data, visible);
	}

	@Override
	public void refresh() {

	}

	@Override
	public boolean isLoading() {
		return false;
	}

	/**
	 * Reloads the screen's data, as refresh does.
	 */
	@Override
	public void clear() {
		refresh();
	}

	/**
	 * The screen has no data while it is loading.
	 */
	@Override
	public boolean isEmpty() {
		return isLoading();
	}

	public void updateDataVisibility() {
		// The data layout is hidden while loading and shown otherwise.
		setDataVisible(!isLoading());
	}

	// /
	// / Helpers
	// /

	protected void showCount(int count) {
		// Shows nothing when the subclass gives no title resource (0) or the layout has no
		// text_count. Example: title string T with count 12 gives "T: 12".
		int titleResourceId = getCountTitleResId();
		if (titleResourceId == 0)
			return;
		if (countView == null)
			return;
		countView.setText(String.format("%s: %d", ResourceHelper.getString(titleResourceId), count));
	}

	/**
	 * True while the progress indicator is shown for background tasks of this screen.
	 */
	public boolean isInProgress() {
		return progressShown;
	}

	protected void showProgress(boolean show) {
		getActionBarHelper().setProgressVisible(show);
		progressShown = show;
	}

	protected int getCountTitleResId() {
		return 0;
	}

	/**
	 * Whether the screen lets the user pick items from its list; list screens then load no more.
	 */
	public boolean isSelectMode() {
		return false;
	}

	protected void loadArguments(Bundle bundle) {

	}

	// Background tasks started from this activity that have not finished yet.
	int pendingTasks = 0;

	/**
	 * Both changes are synchronized on the activity, but BackgroundTaskRunnable reads the field
	 * directly.
	 */
	protected synchronized void incrementPending() {
		pendingTasks++;
	}

	protected synchronized void decrementPending() {
		pendingTasks--;
		// The count is clamped so that completions never counted by runTask cannot drive it below
		// zero.
		if (pendingTasks < 0)
			pendingTasks = 0;
	}

	protected Bundle getSavedState() {
		return savedState;
	}

	/**
	 * Named apart from Context.getUserId(), the framework's int user handle.
	 */
	public String getUserFid() {
		return userId;
	}

	public FacebookUser getUserData() {
		// The lookup uses userId as resolved in onCreate, which may be "me".
		return FacebookUser.findByName(userId);
	}

	public String getObjectFid() {
		// Returns null when the intent has no OBJECT_FID extra.
		return getIntent().getStringExtra("com.jalnetor.amigoconnect.extra.OBJECT_FID");
	}

	public LayoutInflater getInflater() {
		return inflater;
	}
}
