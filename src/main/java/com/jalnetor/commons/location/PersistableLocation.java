package com.jalnetor.commons.location;

import android.location.Location;

/**
 * A location rebuilt from stored coordinates rather than reported by a provider.
 */
public class PersistableLocation extends Location {
	public PersistableLocation() {
		super("stored");
	}
}
