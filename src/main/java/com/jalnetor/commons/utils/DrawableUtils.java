package com.jalnetor.commons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalnetor.commons.inject.Injector;

public class DrawableUtils {

	/**
	 * Draws drawable, with its colour filter, into a bitmap of its intrinsic size, so the result
	 * keeps the look when the filter of the original resource is shared or cleared.
	 */
	public static Drawable convert(Drawable drawable) {
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return new BitmapDrawable(Injector.get(Context.class).getResources(), bitmap);
	}
}
