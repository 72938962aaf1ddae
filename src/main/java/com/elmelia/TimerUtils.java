package com.elmelia;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Helper class for working with timers. 
 * 
 */
public class TimerUtils {
	/**
	 * A single shared Timer thread runs every task in turn, so a slow task delays the others. A
	 * task that throws cancels the timer, and after that every schedule call throws
	 * IllegalStateException. Each TimerTask can be scheduled only once.
	 */
	private static Timer timer = new Timer();
	
	/**
	 * Switches on a task, to be executed at scheduled time.
	 * 
	 * @param time - time to schedule a task on scheduled.
	 * @param task - task.
	 */
	public static void schedule(TimerTask task, Date time) {
		timer.schedule(task, time);
	}
	
	/**
	 * Switches on a task, to be executed at scheduled time with interval.
	 * 
	 * @param time - time to schedule a task on scheduled.
	 * @param task - task.
	 */
	public static void scheduleRepeatingAt(TimerTask task, Date time, long period) {
		// period is in milliseconds. The delay is fixed, so a late run pushes later runs back.
		timer.schedule(task, time, period);
	}
	
	/**
	 * Switches on a task, to be executed after specified time.
	 * 
	 * @param task - task.
	 * @param delay - delay before task execution, in milliseconds.
	 */
	public static void scheduleDelayed(TimerTask task, long delay) {
		// A negative delay throws IllegalArgumentException.
		timer.schedule(task, delay);
	}
	
	/**
	 * Switches on a task, to be executed with interval, after specified time.
	 * 
	 * @param task - task.
	 * @param delay - delay before task execution, in milliseconds.
	 */
	public static void scheduleRepeatingDelayed(TimerTask task, long delay, long period) {
		timer.schedule(task, delay, period);
	}
}
