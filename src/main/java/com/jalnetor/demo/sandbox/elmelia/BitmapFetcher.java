/*
 * Produces a Bitmap for one adapter item; AsyncBitmapAdapter passes it to SlowLoader.
 */
package com.jalnetor.demo.sandbox.elmelia;

import android.graphics.Bitmap;

public interface BitmapFetcher {
	Bitmap fetch(Object item);
}
