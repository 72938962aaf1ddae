package com.elmelia;

/**
 * Called when an InputDialog is confirmed, with the text entered.
 */
public interface CheckpointCallback {
	void onConfirmed(String text);
}
