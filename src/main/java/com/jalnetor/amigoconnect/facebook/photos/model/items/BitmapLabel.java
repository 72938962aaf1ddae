/*
 * Pairs a caption string with a bitmap.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.items;

import android.graphics.Bitmap;

public class BitmapLabel {
    public String caption;
    public Bitmap bitmap;
}
