/*
 * Hands a fetched suggestion list to the checker's showSuggestions; SpellTask posts it through
 * runWhenAlive.
 */
package com.jalnetor.speller;

import java.util.List;

class ResultRunnable implements Runnable {

	final SpellTask task;
	private final List suggestions;

	ResultRunnable(SpellTask task, List suggestions) {
		this.task = task;
		this.suggestions = suggestions;
	}

	@Override
	public void run() {
		task.checker.showSuggestions(suggestions);
	}

}
