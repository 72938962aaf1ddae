package com.jalnetor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalnetor.ads.prefs.LocationStore;
import com.jalnetor.amigoconnect.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A lookup whose reply holds no postal code stores none, but stores the query date, so that the
 * lookup waits before it is tried again. Its own class: the app looks up once a process.
 */
@RunWith(AppTestRunner.class)
public class PostalCodeLookupNoMatchTest {
	@Test
	public void replyWithoutPostalCodeStoresNone() throws Exception {
		// Mid-Atlantic: no code of the table within the service's radius.
		LocationStore store = PostalCodeLookupTest.lookUpFrom(0.5, -30.25);
		assertNull(store.getPostalCode());
		assertNull(store.getZipDate());
		assertEquals(-30.25f, store.getLongitude(), 1e-4f);
	}
}
