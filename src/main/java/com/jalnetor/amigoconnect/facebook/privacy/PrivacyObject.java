/*
 * Named object with a privacy level stored as an index shared by the API and display name tables,
 * so setPrivacy and getPrivacyName line up by position.
 */
package com.jalnetor.amigoconnect.facebook.privacy;

import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.yura.commons.text.StringUtils;

public abstract class PrivacyObject extends NamedObject {

	public static final int PRIVACY_OPEN = 0;
	public static final int PRIVACY_CLOSED = 1;
	public static final int PRIVACY_SECRET = 2;

	private static final String[] DISPLAY_NAMES = new String[] { "Open", "Closed", "Secret", "Unknown" };

	private static final String[] API_NAMES = new String[] { "OPEN", "CLOSED", "SECRET" };

	public int privacy;

	/**
	 * Indexes DISPLAY_NAMES directly; only 0 to 3 are valid, and index 3 "Unknown" is never set by
	 * setPrivacy.
	 */
	public String getPrivacyName() {
		return DISPLAY_NAMES[privacy];
	}

	@Override
	public String toString() {
		return String.format("%s. Privacy: %s", super.toString(), getPrivacyName());
	}

	/**
	 * Maps an API privacy value; empty or unknown values fall back to open.
	 */
	public void setPrivacy(String value) {
		// Match is case-sensitive: "CLOSED" gives 1, but "closed" gives 0.
		if (!StringUtils.isNullOrEmpty(value))
			for (int i = 0; i < API_NAMES.length; i++)
				if (API_NAMES[i].equals(value)) {
					privacy = i;
					return;
				}
		privacy = PRIVACY_OPEN;
	}

	@Override
	public boolean equals(Object aTarget) {
		return aTarget instanceof PrivacyObject && privacy == ((PrivacyObject) aTarget).privacy && super.equals(aTarget);
	}
}
