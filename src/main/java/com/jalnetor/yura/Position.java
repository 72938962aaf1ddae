package com.jalnetor.yura;

/**
 * Single public offset, shared through Globals.position, and the layout id that SliderView
 * inflates.
 */
public class Position {
	public int offset;
	public int slider;
}
