/*
 * Holds integer codes as public constants, each named after its own value, including the negative
 * codes -10 and -11.
 */
package com.jalnetor.amigoconnect;

public class ResultCodes {
	public static final int CODE_779 = 779;
	public static final int CODE_780 = 780;
	public static final int CODE_781 = 781;
	public static final int CODE_782 = 782;
	public static final int CODE_783 = 783;
	public static final int CODE_785 = 785;

	public static final int CODE_MINUS_10 = -10;

	public static final int CODE_MINUS_11 = -11;
	public static final int CODE_2 = 2;

}
