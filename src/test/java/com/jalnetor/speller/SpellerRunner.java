package com.jalnetor.speller;

import android.app.Application;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.localspeller.SpellerServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's speller example: sends -Dspeller.text to the local spelling service (word list
 * -Dspeller.words) through SpellerClient and prints each misspelled word with its suggestions.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class SpellerRunner {

	@Test
	public void run() throws Exception {
		SpellerServer server = new SpellerServer(Paths.get(System.getProperty("speller.words", "/usr/share/dict/words")), 0);
		server.start();
		System.setProperty(SpellerClient.URL_PROPERTY, server.getUrl());
		try {
			String text = System.getProperty("speller.text", "Ths is a smal tset");
			for (Suggestion s : SpellerClient.fetchSuggestions(RuntimeEnvironment.getApplication(), text))
				System.out.println(text.substring(s.offset, s.offset + s.length) + ": " + String.join(", ", s.words));
		} finally {
			server.stop();
		}
	}
}
