/*
 * Prints the locale from the resource configuration, then prints its country, display country,
 * display language, display name, ISO3 country and language on one line, all to standard output.
 * The Context comes from Injector.
 */
package com.jalnetor.amigoconnect.debugtests;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.jalnetor.commons.inject.Injector;

import java.util.Locale;

public class LocaleTest extends DebugTest {

	@Override
	protected void doTest(final Object state) throws Exception {
		Context context = Injector.get(Context.class);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale locale = configuration.locale;

		System.out.println(String.format("%s", locale));
		// Locale.getISO3Country throws MissingResourceException when the country has no
		// three-letter code. DebugTest.execute would then catch it and print the stack trace.
		String step2 = String.format(
				"getCountry: %s. getDisplayCountry: %s. getDisplayLanguage: %s. getDisplayName: %s. getISO3Country: %s. getLanguage: %s",
				locale.getCountry(), locale.getDisplayCountry(), locale.getDisplayLanguage(), locale.getDisplayName(), locale.getISO3Country(),
				locale.getLanguage());
		System.out.println(step2);
	}

}
