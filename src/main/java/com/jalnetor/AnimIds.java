/*
 * Holds int ids for the seven animation resources. Their values run from 2130968576 at fade to
 * 2130968582 at zoom_exit, one apart in the order listed.
 */
package com.jalnetor;

/**
 * Resource ids of the animation resources.
 */
public final class AnimIds
{

    public static final int fade = 2130968576;

    public static final int fade_out = 2130968577;

    public static final int hold = 2130968578;

    public static final int push_left_in = 2130968579;

    public static final int push_up_out = 2130968580;

    public static final int zoom_enter = 2130968581;

    public static final int zoom_exit = 2130968582;

}
