package com.jalnetor.yura;

/**
 * Single public offset, shared through Globals.position.
 */
public class Position {
	public int offset;
}
