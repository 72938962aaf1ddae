package com.jalnetor.speller;

import java.util.Observable;

/**
 * The spell checker's language, one for the whole app. Observers hear of a change through
 * notifyLanguageChanged, with the new language as the argument.
 */
public class SpellerState extends Observable {

	private static SpellerState instance;

	/**
	 * Language code sent with each check; null means English.
	 */
	public String language;

	public static synchronized SpellerState getInstance() {
		if (instance == null) {
			instance = new SpellerState();
		}
		return instance;
	}

	public void notifyLanguageChanged() {
		setChanged();
		notifyObservers(language);
	}

}
