// Stand-in for AdWhirl's targeting settings: the user data that the app hands to the ad networks.
package com.adwhirl;

import java.util.Set;

public class AdWhirlTargeting {
	public enum Gender {
		MALE, FEMALE
	}

	private static Gender gender;
	private static int age = -1;
	private static String postalCode;
	private static Set<String> keywords;

	public static Gender getGender() {
		return gender;
	}

	public static void setGender(Gender value) {
		gender = value;
	}

	/**
	 * -1 when no age is set.
	 */
	public static int getAge() {
		return age;
	}

	public static void setAge(int value) {
		age = value;
	}

	public static String getPostalCode() {
		return postalCode;
	}

	public static void setPostalCode(String value) {
		postalCode = value;
	}

	public static void setKeywordSet(Set<String> value) {
		keywords = value;
	}
}
