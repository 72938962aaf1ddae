/*
 * Two integer mode constants with the values 1 and 2.
 */
package com.jalnetor.speller;

interface SpellerConstants {

	public static final int MODE_FIRST = 1;

	public static final int MODE_SECOND = 2;

}
