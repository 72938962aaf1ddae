/*
 * Holds a single named int constant, menu_main, written in hexadecimal.
 */
package com.jalnetor;

public final class Menus
{
	public static final int menu_main = 0x7f0f0000;
}
