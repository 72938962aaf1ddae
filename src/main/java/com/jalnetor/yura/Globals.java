/*
 * One static instance of each holder, created when the class loads and shared by every caller.
 */
package com.jalnetor.yura;

public class Globals {
	public static Position position = new Position();
	public static Bounds bounds = new Bounds();
	public static Counter counter = new Counter();
	public static Buffer buffer = new Buffer();
}
