package com.jalnetor.commons.utils;

import java.util.UUID;

public class Ids {

	/** A new random unique id. */
	public static UUID create() {
		return UUID.randomUUID();
	}
}
