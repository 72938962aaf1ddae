package com.jalnetor.speller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.localspeller.SpellerServer;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.jalnetor.amigoconnect.AppTestRunner;

/** A check marks each misspelled word with the local spelling service's suggestions. */
@RunWith(AppTestRunner.class)
public class SpellCheckerTest {
	private static SpellerServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new SpellerServer(Paths.get(SpellCheckerTest.class.getResource("/speller/words.txt").toURI()), 0);
		server.start();
		System.setProperty(SpellerClient.URL_PROPERTY, server.getUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(SpellerClient.URL_PROPERTY);
	}

	@Test
	public void checkMarksMisspelledWords() throws Exception {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		EditText editText = new EditText(activity);
		editText.setText("Ths house is grene");
		activity.setContentView(editText);
		ProgressBar progressBar = new ProgressBar(activity);

		SuggestionPopup popup = SpellerHelper.createChecker(activity, editText, progressBar);
		popup.refresh();

		Editable text = editText.getText();
		SuggestionSpan[] spans = new SuggestionSpan[0];
		for (long end = System.currentTimeMillis() + 10000; spans.length == 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			spans = text.getSpans(0, text.length(), SuggestionSpan.class);
		}
		Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
		assertEquals(2, spans.length);
		assertEquals(0, text.getSpanStart(spans[0]));
		assertEquals(3, text.getSpanEnd(spans[0]));
		assertTrue(Arrays.asList(spans[0].getSuggestion().words).contains("This"));
		assertEquals(13, text.getSpanStart(spans[1]));
		assertEquals("green", spans[1].getSuggestion().words[0]);
		assertEquals(View.GONE, progressBar.getVisibility());

		// Tapping the marked word opens its suggestions.
		editText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(popup.popup.isShowing());
	}
}
