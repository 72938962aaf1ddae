/*
 * Defines two adjacent int constants, and 01 is octal for 1, so they are 4096 and 4097.
 */
package com.jalnetor;

public class RequestCodes {
	public static final int REQUEST_CODE_1 = 01 << 12;
	public static final int REQUEST_CODE_2 = 1 + REQUEST_CODE_1;
}
