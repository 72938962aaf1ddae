/*
 * Draws tag markers onto a photo: each tag gets a 50 px square frame centred on its point, plus a
 * white name label on a dark box centred under it.
 */
package com.jalnetor.amigoconnect.facebook.photos.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoTag;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class TagOverlayRenderer {
	private static final int tagBoxSize = 25;
	private static final int cornerRadius = 3;

	/**
	 * Draws a frame and a name label for every tag onto a copy of the bitmap.
	 * Tag positions are percentages of the image dimensions.
	 */
	public Bitmap drawTags(List<PhotoTag> tagList, Bitmap bm) {
		if (CollectionUtils.areAllEmpty(tagList))
			return bm;
		Bitmap mutable = bm.copy(bm.getConfig(), true);
		Canvas canvas = new Canvas(mutable);
		int width = bm.getWidth();
		int height = bm.getHeight();
		Paint paint = createStrokePaint(Color.GRAY);
		Paint whitePaint = createStrokePaint(Color.WHITE);
		Paint tagTextPaintShadow = createShadowPaint();
		Paint tagTextPaint = createTextPaint();
		for (PhotoTag tag : tagList) {
			// x is shifted left by 25 so the square is centred; for example, width 800 and tag.x
			// 50 give a left edge of 375 and a right edge of 425.
			float x = (float) (width * tag.x / 100.0 - tagBoxSize);
			float y = (float) (height * tag.y / 100.0);
			float top = y - tagBoxSize;
			float bottom = y + tagBoxSize;
			float right = x + 2 * tagBoxSize;
			canvas.drawRoundRect(new RectF(x, top, right, bottom), cornerRadius, cornerRadius, paint);
			// The white frame sits 2 px outside the gray one on every side.
			canvas.drawRoundRect(new RectF(x - 2, top - 2, right + 2, bottom + 2), cornerRadius,
					cornerRadius, whitePaint);
			Rect tagTextRect = new Rect();
			// Each tag needs a user with a non-null name.
			String tagText = tag.user.name;
			tagTextPaint.getTextBounds(tagText, 0, tagText.length(), tagTextRect);
			{
				float textWidth = tagTextRect.width();
				float textHeight = tagTextRect.height();
				// The baseline is 62.5 px below the tag point, which is 37.5 px under the square's
				// bottom.
				float textTop = y + (2 * tagBoxSize + tagBoxSize / 2.0F);
				// Shifting left by half the text width centres the label on the square's centre, x
				// + 25.
				float textLeft = x + tagBoxSize - textWidth / 2;
				RectF textBackBox = new RectF();
				textBackBox.left = textLeft - 5;
				textBackBox.top = textTop - textHeight - 2;
				// The background box spans 5 px left and 7 px right of the text, and runs from 2
				// px above the text height to 7 px below the baseline.
				textBackBox.right = textBackBox.left + textWidth + 12;
				textBackBox.bottom = textBackBox.top + textHeight + 9;
				// The box is filled black first, then outlined gray, then the text is drawn on
				// top.
				canvas.drawRoundRect(textBackBox, 1, 1, tagTextPaintShadow);
				canvas.drawRoundRect(textBackBox, 1, 1, paint);
				canvas.drawText(tagText, textLeft, textTop, tagTextPaint);
			}
		}
		return mutable;
	}

	private Paint createShadowPaint() {
		Paint shadow = new Paint();
		shadow.setColor(Color.BLACK);
		return shadow;
	}

	private Paint createStrokePaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		return paint;
	}

	private Paint createTextPaint() {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// Text is 1.7 times the default paint size.
		paint.setTextSize(paint.getTextSize() * 1.7f);
		paint.setAntiAlias(true);
		return paint;
	}
}
