// Local replacement for the social network's service: the sizes in which it offers a photo, and their scaling.
package com.jalnetor.localservice;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A photo is offered as it was stored and scaled down to the usual longest sides, largest first,
 * as the "images" of the photo object and the FQL photo table; the app picks the one that fits
 * its screen. A scaled copy is the stored picture's address with "size=&lt;w&gt;x&lt;h&gt;", which the
 * picture host scales on request.
 */
public final class Pictures {
	private static final int[] SIDES = { 960, 720, 480, 320, 180, 130, 75 };

	private Pictures() {
	}

	/**
	 * The images as JSON text; data.sql names this method as the FQL function IMAGES.
	 */
	public static String images(String src, int width, int height) {
		try {
			JSONArray images = new JSONArray();
			images.put(image(width, height, src));
			int longest = Math.max(width, height);
			for (int side : SIDES) {
				if (side >= longest)
					continue;
				int w = Math.max(1, width * side / longest);
				int h = Math.max(1, height * side / longest);
				images.put(image(w, h, src + (src.indexOf('?') == -1 ? "?" : "&") + "size=" + w + "x" + h));
			}
			return images.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject image(int width, int height, String source) throws JSONException {
		return new JSONObject().put("width", width).put("height", height).put("source", source);
	}

	/**
	 * The picture scaled to width x height, as PNG.
	 */
	static byte[] scale(byte[] picture, int width, int height) throws IOException {
		BufferedImage source = ImageIO.read(new ByteArrayInputStream(picture));
		if (source == null)
			throw new IOException("Not a picture");
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(source, 0, 0, width, height, null);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(scaled, "png", png);
		return png.toByteArray();
	}
}
