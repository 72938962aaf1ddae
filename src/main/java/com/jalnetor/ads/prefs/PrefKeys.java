/*
 * Names of the preference keys for the postal code, its dates, the coordinates, gender and birth
 * year; the private constructor blocks instances.
 */
package com.jalnetor.ads.prefs;

class PrefKeys {
	private PrefKeys() {
	}

	public static final String ZIP_CODE = "ZipCode";
	public static final String ZIP_DATE = "ZipDate";
	public static final String ZIP_QUERY_DATE = "ZipQueryDate";
	public static final String LATITUDE = "Latitude";
	public static final String LONGITUDE = "Longitude";

	public static final String IS_FEMALE = "IsFemale";
	public static final String YEAR_OF_BIRTH = "YearOfBirth";
}
