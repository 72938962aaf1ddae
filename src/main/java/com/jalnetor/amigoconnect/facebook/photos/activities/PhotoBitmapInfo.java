/*
 * Pairs a bitmap with a width and height in one mutable holder.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.graphics.Bitmap;

class PhotoBitmapInfo {
	public Bitmap bitmap;
	public int width, height;
}
