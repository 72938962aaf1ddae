/*
 * Holds one public int; DisplayUtils passes it through Globals.counter as a style resource.
 */
package com.jalnetor.yura;

public class Counter {
	public int count;
}
