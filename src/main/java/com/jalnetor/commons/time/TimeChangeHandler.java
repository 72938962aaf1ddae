package com.jalnetor.commons.time;

/**
 * Bus listener that SystemTimeMonitor tells about clock and time zone changes.
 */
public interface TimeChangeHandler {

	void onTimeChanged();
}
