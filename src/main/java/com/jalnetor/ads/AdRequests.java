/*
 * Prepares Millennial Media ad views: it builds a targeting map from the AdWhirl gender, age and
 * postal code, creates an MMAdView with either the configured or a given apid, and passes it the
 * location kept in LocationStore. buildTargetingParams produces the kind of map that createAdView
 * and buildAdView hand to the view. updateUserLocation works on a view that has already been
 * built. Each step is logged through Track under the Ads tag.
 */
package com.jalnetor.ads;

import android.app.Activity;
import android.view.View;

import com.adwhirl.AdWhirlTargeting;
import com.jalnetor.ads.prefs.LocationStore;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.location.PersistableLocation;
import com.jalnetor.yura.commons.text.StringUtils;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class AdRequests {
	public static Hashtable<String, String> buildTargetingParams() {
		Hashtable<String, String> map = new Hashtable<String, String>();
		// Only MALE and FEMALE add a gender entry; any other value leaves the key out. Example:
		// female, age 30 and no postal code give {gender=female, age=30, vendor=adwhirl}.
		AdWhirlTargeting.Gender androidGender = AdWhirlTargeting.getGender();
		if (androidGender == AdWhirlTargeting.Gender.MALE)
			map.put("gender", "male");
		else if (androidGender == AdWhirlTargeting.Gender.FEMALE)
			map.put("gender", "female");
		int androidAge = AdWhirlTargeting.getAge();
		// An age of -1 is skipped; any other value is sent as its decimal text.
		if (androidAge != -1)
			map.put("age", String.valueOf(androidAge));
		String androidPostalCode = AdWhirlTargeting.getPostalCode();
		if (!StringUtils.isNullOrEmpty(androidPostalCode))
			map.put("zip", androidPostalCode);
		map.put("vendor", "adwhirl");
		return map;
	}

	public static MMAdView createAdView(View view, String type,
			Hashtable<String, String> map) {
		String apid = AdsConfig.mmediaSettings.defaultApid;
		return buildAdView(apid, view, type, map);
	}

	public static MMAdView buildAdView(String apid, View view, String type,
			Hashtable<String, String> map) {
		logDebug("adView = new MMAdView(context, %s, %s, %s, map)", apid, type,
				-1, false);
		for (String key : map.keySet())
			logDebug("map[%s] = %s", key, map.get(key));
		// The view's context is cast to Activity, so the view must belong to an Activity or this
		// throws ClassCastException.
		MMAdView adView = new MMAdView((Activity) view.getContext(), apid,
				type, -1, map, false);
		adView.setId(4660);
		return adView;
	}

	public static void updateUserLocation(MMAdView adView) {
		PersistableLocation location = getUserLocation();
		if (location == null)
			return;
		logDebug("adView.updateUserLocation(location), latitude = %s, longitude = %s",
				location.getLatitude(), location.getLongitude());
		adView.updateUserLocation(location);
	}

	private static PersistableLocation getUserLocation() {
		LocationStore store = LocationStore.getInstance();
		PersistableLocation location = null;
		// Only a non-zero stored longitude counts as a stored location, and latitude is not
		// checked. Otherwise null is returned, and updateUserLocation then returns without
		// touching the view.
		if (store.getLongitude() != 0) {
			location = new PersistableLocation();
			location.setLongitude(store.getLongitude());
			location.setLatitude(store.getLatitude());
		}
		return location;
	}

	private static void logDebug(String template, Object... args) {
		String s = String.format(template, args);
		Track.it(s, "Ads");
	}
}
