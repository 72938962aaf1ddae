package com.jalnetor.yura;

/**
 * Four mutable public edges; no check keeps left <= right or top <= bottom. The view ids of
 * SliderView's layout are kept here too.
 */
public class Bounds {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public int minLabel;
	public int maxLabel;
	public int seekBar;
	public int title;
}
