/*
 * Performs a background sync pass of friends list, message threads, albums, groups, events and
 * user profiles, then sleeps until an alarm, a wake-up event or a preference change. Each pass
 * holds an alarm wake lock, waits on BackgroundSyncLock, and checks running between steps, so stop
 * ends it after the current step. reschedule sets an ELAPSED_REALTIME_WAKEUP alarm from the sync
 * period and records its trigger time in preferences, then scheduleNext blocks on prefLatch.
 * wakeUp records a reason and counts that latch down.
 */
package com.jalnetor.amigoconnect.facebook.background.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.DebugSettings;
import com.jalnetor.amigoconnect.facebook.tasks.queue2.TaskQueue;
import com.jalnetor.amigoconnect.facebook.settings.events.PrefChangeType;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.task.EventSyncTask;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupSyncTask;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.ThreadsLoadTask;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.FullAlbumSync;
import com.jalnetor.amigoconnect.facebook.receivers.AlarmReceiver;
import com.jalnetor.amigoconnect.facebook.receivers.wakelock.WakeLocks;
import com.jalnetor.amigoconnect.facebook.sync.UserSync;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.SyncStartEvent;
import com.jalnetor.amigoconnect.facebook.user.tasks.FriendCacheTask;
import com.jalnetor.amigoconnect.facebook.user.tasks.FriendsListTask;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.IoUtils;
import com.elmelia.events.SubscriptionOwner;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BackgroundSyncTask implements Runnable {

	/**
	 * Source of each instance's id shown in the log lines.
	 */
	private static int instanceCounter = 0;
	int instanceId;

	private boolean fullSync = false;

	private SubscriptionOwner listenerOwner;

	// counted down to wake up the sync loop
	private CountDownLatch prefLatch;

	private AppPreferences preferences = null;

	/** in ms */
	private long nextAlarmTime = -1;

	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;

	/**
	 * Read from other threads by SyncWakeUpListener; cleared by stop or after an exception ends
	 * run.
	 */
	protected boolean running = true;

	private PowerManager.WakeLock wakeLock;

	// tells whether we are offline
	private ApiErrorHandler connectivity;

	// signal that wakes up the task. this represents the reason
	// for waking up.
	private PrefChangeType reason;

	/**
	 * Registers a SyncWakeUpListener with the IoUtils service, so outside wake-up events reach
	 * wakeUp.
	 */
	public BackgroundSyncTask(boolean performFullSync) {
		fullSync = performFullSync;

		alarmManager = (AlarmManager) Injector.get(Context.class).getSystemService(Context.ALARM_SERVICE);
		resetLatch();
		wakeLock = WakeLocks.getAlarmWakeLock();
		this.connectivity = Injector.get(ApiErrorHandler.class);
		synchronized (this) {
			this.instanceId = instanceCounter++;
		}

		listenerOwner = new SubscriptionOwner();

		IoUtils.getService().register(listenerOwner, new SyncWakeUpListener(this));
	}

	// causes the loop below to wake up and proceed if it is locked
	public synchronized void wakeUp(boolean onPref) {
		// remember the reason for waking up
		this.reason = onPref //
				? PrefChangeType.onPrefChange //
				: PrefChangeType.Other;

		prefLatch.countDown();
	}

	/**
	 * After running is cleared, the wake-up makes scheduleNext return without resetting the latch,
	 * and the while check ends the loop.
	 */
	public void stop() {
		running = false;
		wakeUp(false);
	}

	@Override
	public void run() {
		try {
			Track.me("BackgroundSync", "Start timer run [%d]", instanceId);
			// A full sync first posts the start event, saves the last sync date and syncs the
			// friends list before the regular loop.
			if (fullSync) {
				SyncStartEvent.post(true);
				// Save the synchronization update time.
				updateSyncDate();
				syncProfileDetails();
				SyncStartEvent.post(false);
			}
			if (preferences == null) {
				preferences = Injector.get(AppPreferences.class);
			}

			// A count above zero means no wake-up has arrived yet. The saved time is an
			// elapsedRealtime value from scheduleAlarm. With saved 5000 and now 9000 the alarm was
			// missed, so the loop starts at once instead of waiting; a saved 0 means none.
			if (prefLatch.getCount() > 0) {
				long scheduledTime = preferences.getSyncTaskTime();

				// a scheduled alarm time in the past means the alarm was missed
				boolean isAlarmTimeOut = scheduledTime > 0 && scheduledTime <= SystemClock.elapsedRealtime();

				if (isAlarmTimeOut) {
					Track.me("BackgroundSync", "Missing sync task alarm. Start...");
				} else {
					reschedule();
				}

				if (!fullSync) {
					Database2.flushPending();
				}
			} else {
				// A wake-up already arrived before this point, so the database is prepared and
				// flushed and the first pass runs without waiting.
				Database2.prepareSync();
				Database2.flushPending();
			}

			// Each pass ends in reschedule, which blocks until the next wake-up, so the loop does
			// not spin.
			while (running) {
				Track.me("BackgroundSync", "Acquire alarm wake lock");
				wakeLock.acquire();

				// wait while the background queue is busy
				BackgroundSyncLock.getInstance().waitIfEnabled();

				Track.me("BackgroundSync", "Sync operation start [%d]", instanceId);
				SyncStartEvent.post(true);

				syncProfileDetails();
				// A break here leaves the wake lock held; it is released after the loop.
				if (!running) {
					break;
				}
				syncMessages();

				if (!running) {
					break;
				}
				syncAlbums();

				if (!running) {
					break;
				}
				syncGroups();

				if (!running) {
					break;
				}
				syncEvents();

				if (!running) {
					break;
				}
				syncProfiles();
				if (!running) {
					break;
				}

				SyncStartEvent.post(false);
				int syncCount = AccountManager.settings.getSyncCount();
				AccountManager.settings.setSyncCount(syncCount + 1);

				Track.me("BackgroundSync", "Sync operation finished [%d]", instanceId);
				Track.me("BackgroundSync", "Release alarm wake lock");
				// Released before blocking in reschedule and acquired again at the top of the next
				// pass.
				wakeLock.release();
				reschedule();
			}
			Track.me("BackgroundSync", "Finish timer run [%d]", instanceId);
			if (wakeLock.isHeld()) {
				Track.me("BackgroundSync", "Release alarm wake lock");
				wakeLock.release();
			}
		} catch (Exception e) {

			SyncStartEvent.post(false);
			ErrorReportEvent.report(e, this);

			running = false;

			if (wakeLock.isHeld()) {
				Track.me("BackgroundSync", "Release alarm wake lock");
				wakeLock.release();
			}
		}
	}

	/**
	 * Runs only the first FriendCacheTask returned by UserSync.fetchUsers. Returns false when
	 * offline or switched off, true otherwise.
	 */
	protected boolean syncProfiles() {
		if (isOffline()) {
			return false;
		}
		// The DebugSettings switch is consulted only while "Dev" tracking is enabled; otherwise
		// the step runs whenever online.
		if (Track.isEnabled("Dev") && !Injector.get(DebugSettings.class).isProfileSyncEnabled()) {
			Track.me("BackgroundSync", "Missing sync profiles in background (preference)");
			return false;
		}
		List<FriendCacheTask> combo = UserSync.fetchUsers(null);
		if (!combo.isEmpty()) {
			FriendCacheTask friendCacheTask = combo.get(0);
			runTask(friendCacheTask);
		}
		return true;
	}

	protected boolean syncEvents() {
		if (isOffline()) {
			return false;
		}
		if (Track.isEnabled("Dev") && !Injector.get(DebugSettings.class).isEventSyncEnabled()) {
			Track.me("BackgroundSync", "Missing sync events in background (preference)");
			return false;
		}
		Track.me("BackgroundSync", "Start timer operation sync events");
		// Every stored event is handed to one EventSyncTask for the present time range.
		List<Event> events = Database2.events.findAll();
		runTask(new EventSyncTask(events, EventTime.Present, null));

		return true;
	}

	protected final boolean syncGroups() {
		if (isOffline()) {
			return false;
		}
		if (Track.isEnabled("Dev") && !Injector.get(DebugSettings.class).isGroupSyncEnabled()) {
			Track.me("BackgroundSync", "Missing sync groups in background (preference)");
			return false;
		}
		Track.me("BackgroundSync", "Start timer operation sync groups");
		List<Group> groups = Database2.groups.findAll();
		runTask(new GroupSyncTask(groups, null));
		return true;
	}

	protected void syncMessages() {
		if (isOffline()) {
			return;
		}
		Track.me("BackgroundSync", "Start timer operation sync threads");

		List<MessageThread> threads = Database2.threads.findAll();
		runTask(new ThreadsLoadTask(threads, null, false));
	}

	protected boolean syncAlbums() {
		if (isOffline()) {
			return false;
		}
		if (Track.isEnabled("Dev") && !Injector.get(DebugSettings.class).isAlbumSyncEnabled()) {
			Track.me("BackgroundSync", "Missing sync albums in background (preference)");
			return false;
		}
		Track.me("BackgroundSync", "Start timer operation sync albums");
		runTask(new FullAlbumSync(null, null));
		return true;
	}

	protected void syncProfileDetails() {
		if (isOffline()) {
			return;
		}
		Track.me("BackgroundSync", "Start timer operation sync profiles");
		runTask(new FriendsListTask(null));
	}

	private void updateSyncDate() {
		saveSyncDate();
	}

	/**
	 * Falls back to the current time when PhotoHelper.getLastUpdated throws.
	 */
	private void saveSyncDate() {
		Date date;
		try {
			date = PhotoHelper.getLastUpdated();
		} catch (Exception e) {
			Track.it(e);
			date = DateUtils.now();
		}

		AccountManager.settings.setLastSyncDate(date, false);
	}

	/**
	 * Waiting on the lock before every step lets a busy BackgroundQueue pause the sync between
	 * steps. A failing step is reported and the caller moves on to the next step.
	 */
	public void runTask(SafeTask t) {
		BackgroundSyncLock.getInstance().waitIfEnabled();

		TaskQueue.logStart("BackgroundSync", t);
		try {
			t.runSafely();
		} catch (Exception e) {
			ErrorReportEvent.report(e, this);
		}
		TaskQueue.logFinish("BackgroundSync", t);
	}

	/**
	 * The sync period preference converted to milliseconds; 0 means periodic sync is off.
	 */
	private long getSyncInterval() {
		return DateUtils.toMillis((long) preferences.getSyncPeriod());
	}

	private void resetLatch() {
		prefLatch = new CountDownLatch(1);
	}

	/**
	 * With reason Other, the latch is reset only while running and control returns to a new pass.
	 * A preference change re-arms the alarm from the new period and also returns into a new pass.
	 * A zero period instead recurses into reschedule, which cancels the alarm and waits again.
	 */
	private void scheduleNext() {
		// sleep until woken up by the alarm or a preference change
		Lists.await(prefLatch);

		if (reason == PrefChangeType.Other) {
			if (running) {
				resetLatch();
			}
		} else if (reason == PrefChangeType.onPrefChange) {

			long interval = getSyncInterval();

			resetLatch();

			if (interval == 0) {
				reschedule();
			} else if (nextAlarmTime == -1) {
				scheduleAlarm(interval);
			} else {
				long timeBeforeSync = SystemClock.elapsedRealtime() - nextAlarmTime;
				long scheduleInterval = interval - timeBeforeSync;
				if (scheduleInterval > 0) {
					scheduleAlarm(scheduleInterval);
				}
			}
		} else {
			// Any other reason value is reported through IoUtils.failFormat.
			IoUtils.failFormat(reason.toString());
		}
	}

	/**
	 * A zero interval cancels the alarm and stores 0 as the task time, so the missed-alarm check
	 * in run, which needs a positive time, cannot fire.
	 */
	private void reschedule() {
		long interval = getSyncInterval();
		if (interval == 0) {
			cancelAlarm();
			nextAlarmTime = -1;
			preferences.setSyncTaskTime(0);
		} else {
			scheduleAlarm(interval);
		}

		scheduleNext();
	}

	/**
	 * Example: with now at 100000 and interval 900000, the trigger is 1000000. It is saved to
	 * preferences for the missed-alarm check at the next run.
	 */
	private void scheduleAlarm(long interval) {
		cancelAlarm();

		Context context = IoUtils.getContext();
		alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
		nextAlarmTime = SystemClock.elapsedRealtime() + interval;

		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextAlarmTime, alarmIntent);
		Track.me("BackgroundSync", "Schedule wake up sync: %d ms. Trigger at time: %d [%d]", interval, nextAlarmTime, instanceId);

		preferences.setSyncTaskTime(nextAlarmTime);
	}

	private void cancelAlarm() {
		if (alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
	}

	private boolean isOffline() {
		return connectivity.isOffline();
	}
}
