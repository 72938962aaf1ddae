/*
 * Holds an int array and a count; DisplayUtils reads both through Globals.buffer.
 */
package com.jalnetor.yura;

public class Buffer {
	public int[] data;
	public int size;
}
