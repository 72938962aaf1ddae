/*
 * Captures the device log into a timestamped file in the app directory, filtered to the currently
 * selected tracking tags. start() first signals any earlier capture to stop, then clears the log
 * buffer with logcat -c and waits for that to finish, and finally launches a LogcatThread on a new
 * thread. That thread calls back into createLogFileName, buildCommand and startProcess, then
 * blocks until stop() counts down its latch. A single shared instance comes from getInstance().
 * showMessage reports progress as a toast through the current activity, and does nothing when no
 * activity is current.
 */
package com.jalnetor.amigoconnect.debuglogcat;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.Tags;
import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogcatManager {

	LogcatThread logcatThread;

	public void start() {
		stop();

		// Clearing the buffer before the new thread starts means the file only receives lines
		// logged after this call.
		clearLogcatBuffer();

		logcatThread = new LogcatThread(this);
		Threads.start(logcatThread);
	}

	private void clearLogcatBuffer() {
		List<String> command = Lists.listOf(new String[] { "-c" });
		Process process = startProcess(command);
		if (process != null) {
			try {
				process.waitFor();
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the caller can still see the interruption. The
				// finally block destroys the process whether or not the wait completed.
				Thread.currentThread().interrupt();
			} finally {
				process.destroy();
			}
		}
	}

	public void stop() {
		if (logcatThread != null) {
			// This only signals the running thread, which destroys its logcat process once its
			// wait returns. The logcatThread field is left as it is.
			logcatThread.finished.countDown();
		}
	}

	private static LogcatManager instance;

	protected LogcatManager() {
	}

	public static LogcatManager getInstance() {
		if (instance == null) {
			instance = new LogcatManager();
		}
		return instance;
	}

	void showMessage(String aMessage) {
		ActivityWithProgress activity = ActivityWithProgress.current;
		if (activity != null) {
			Runnable task = new LogcatMessageRunnable(this, aMessage);
			activity.runWhenAlive(task);
		}
	}

	final List<String> buildCommand(String fileName) {
		List<String> rawCommand = Lists.newList();
		rawCommand.add("-v");
		rawCommand.add("time");
		rawCommand.add("-f");
		rawCommand.add(fileName);
		rawCommand.add("-s");
		rawCommand.addAll(buildFilterArgs());
		return rawCommand;
	}

	private List<String> buildFilterArgs() {
		List<String> args = Lists.newList();
		for (String filter : Tags.selectedTags) {
			args.add("Track." + filter);
		}
		return args;
	}

	private SimpleDateFormat dateFormat;

	/**
	 * The formatter is created on the first call and then reused. A capture started at 14:05:09
	 * gets a name of the form logcat_<date>_14.05.09.log, returned as an absolute path under
	 * DebugUtils.getAppDir().
	 */
	final String createLogFileName() {
		if (dateFormat == null)
			dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");

		Date now = DateUtils2.now();
		return new File(DebugUtils.getAppDir(), String.format("logcat_%s.log", dateFormat.format(now))).getAbsolutePath();
	}

	Process startProcess(List<String> command) {
		Process process = null;

		// This changes the caller's list by inserting the program name. If exec throws
		// IOException, the error is tracked and reported, and the method returns null.
		command.add(0, "logcat");
		try {
			String[] commandArray = command.toArray(new String[0]);
			Track.me("Dev", "Start logcat process: %s", Strings.join(commandArray, " "));
			process = Runtime.getRuntime().exec(commandArray);
		} catch (IOException e) {
			Track.it(e);
			FacebookUtils.reportError(e);
		}
		return process;
	}

}
