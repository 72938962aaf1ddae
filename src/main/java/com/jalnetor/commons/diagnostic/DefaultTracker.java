package com.jalnetor.commons.diagnostic;

/**
 * The listener that the app installs when it turns tracking on (DebugUtils.initTracking).
 */
public class DefaultTracker extends TrackListener {
}
