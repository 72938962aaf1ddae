// Stand-in for the Amazon ads targeting of one load: the user data sent with the request.
package com.amazon.device.ads;

public class AdTargetingOptions {
	public enum Gender {
		MALE, FEMALE
	}

	private Gender gender;
	private int age = -1;
	private boolean geoLocation;

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void enableGeoLocation(boolean enabled) {
		geoLocation = enabled;
	}
}
