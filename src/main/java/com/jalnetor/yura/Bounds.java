package com.jalnetor.yura;

/**
 * Four mutable public edges; no check keeps left <= right or top <= bottom.
 */
public class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
