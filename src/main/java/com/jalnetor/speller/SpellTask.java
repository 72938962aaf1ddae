/*
 * One check's unit of work: it fetches suggestions for the captured text and language, then posts
 * either the result or the exception back through the activity's runWhenAlive. Any Exception from
 * the fetch, including parse failures, takes the error path.
 */
package com.jalnetor.speller;

import java.util.List;

class SpellTask implements Runnable {

	final SpellChecker checker;
	private final String html;
	private final String language;

	SpellTask(SpellChecker checker, String html, String language) {
		this.checker = checker;
		this.html = html;
		this.language = language;
	}

	@Override
	public void run() {
		try {
			List<Suggestion> suggestions = checker.fetchSuggestions(checker.activity, html, language);
			checker.activity.runWhenAlive(new ResultRunnable(this, suggestions));
		} catch (Exception e) {
			checker.activity.runWhenAlive(new ErrorRunnable(this, e));
		}
	}

}
