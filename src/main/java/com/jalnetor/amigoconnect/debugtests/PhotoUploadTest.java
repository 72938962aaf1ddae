/*
 * Uploads /sdcard/test.png as a photo through the GraphRequest singleton. The file is decoded,
 * re-encoded in memory as JPEG at quality 100, and sent as the source bytes with a message and a
 * no_story flag in a POST. The response text is printed.
 */
package com.jalnetor.amigoconnect.debugtests;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;

import java.io.ByteArrayOutputStream;

public class PhotoUploadTest extends DebugTest {

	@Override
	protected void doTest(Object aState) throws Exception {
		GraphRequest request = GraphRequest.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString("message", "photo desc");
		bundle.putString("no_story", "1");
		// decodeFile returns null when the file is missing or cannot be decoded. The compress call
		// below would then throw, and DebugTest.execute catches and prints that exception.
		Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/test.png");
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bout);
		bundle.putByteArray("source", bout.toByteArray());
		request.setQueryParams(bundle);

		String response = request.fetchWithMethod("123456789012345/photos", "POST");

		System.out.println(response);
	}

}
