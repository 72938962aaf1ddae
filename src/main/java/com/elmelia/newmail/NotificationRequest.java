package com.elmelia.newmail;

/**
 * The null soundUri and ledColor fall back to the effective settings in NotificationDispatcher,
 * which turns a request into the entry (also a NotificationRequest, with its id) that a Notifier
 * shows.
 */
public class NotificationRequest {
	public int id;

	public boolean soundEnabled;
	public boolean vibrateEnabled;
	public boolean ledEnabled;
	public boolean iconEnabled;
	public boolean tickerEnabled;

	public String soundUri = null;
	public Integer ledColor = null;

	public CharSequence ticker;
	public CharSequence title;
	public CharSequence text;
}
