/*
 * Holds ids for seven animation resources, valued 0x7f040000 through 0x7f040006, each one above
 * the constant before it.
 */
package com.jalnetor.amigoconnect;

public final class AnimIds {

	public static final int fade = 0x7f040000;
	public static final int fade_out      = 0x7f040001;
	public static final int hold         = 0x7f040002;
	public static final int push_left_in = 0x7f040003;
	public static final int push_up_out  = 0x7f040004;
	public static final int zoom_enter   = 0x7f040005;
	public static final int zoom_exit    = 0x7f040006;
}
