package com.jalnetor.amigoconnect.app;

/**
 * State of the app's screens that outlives them.
 */
public class AppState {

	public static final AppState instance = new AppState();

	/** Set when the user leaves the settings with the back key. */
	private volatile boolean backPressed;

	public void setBackPressed(boolean backPressed) {
		this.backPressed = backPressed;
	}
}
