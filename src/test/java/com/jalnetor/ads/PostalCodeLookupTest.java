package com.jalnetor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalnetor.ads.prefs.LocationStore;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The postal code that ad targeting sends: the app's first screen shows the ad bar, whose AdsCore
 * starts the lookup of the device's last location at the local postal-code service.
 */
@RunWith(AppTestRunner.class)
public class PostalCodeLookupTest {
	@Test
	public void startStoresTheNearestPostalCode() throws Exception {
		// Near Grand Central: 10017 is nearest; 10118 and 10001 are further, 10001 first in the table.
		LocationStore store = lookUpFrom(40.7527, -73.9772);
		assertEquals("10017", store.getPostalCode());
		assertNotNull(store.getZipDate());
		assertEquals(40.7527f, store.getLatitude(), 1e-4f);
		assertEquals(-73.9772f, store.getLongitude(), 1e-4f);
	}

	/** Starts the launcher screen at the given device location and waits for the lookup to finish. */
	static LocationStore lookUpFrom(double latitude, double longitude) throws InterruptedException {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);

		Robolectric.buildActivity(StartActivity.class).setup();

		LocationStore store = LocationStore.getInstance();
		for (int i = 0; i < 100 && store.getZipQueryDate() == null; i++)
			Thread.sleep(50);
		assertNotNull("no lookup finished", store.getZipQueryDate());
		return store;
	}
}
