/*
 * Returns 1, 2, 3 and so on within the process; synchronized so concurrent callers get distinct
 * values.
 */
package com.jalnetor.amigoconnect.facebook.util;

public class IdGenerator {

	private static int counter = 1;

	public synchronized static long nextId() {
		return counter++;
	}

}
