/*
 * Keeps a thumbnail and a full-size bitmap for one photo.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.items;

import android.graphics.Bitmap;

public class PhotoBitmaps {

    public Bitmap thumbnail, fullImage;

}
