/*
 * Holds the single menu resource id, menu_main, valued 0x7f0f0000.
 */
package com.jalnetor.amigoconnect;

public final class MenuIds {
	public static final int menu_main = 0x7f0f0000;
}
