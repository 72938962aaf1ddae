package com.jalnetor.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows text pages kept as raw resources (about, release notes, licence, help) under a title, one
 * page at a time; with several pages a button moves on to the next one.
 */
public class AboutActivity extends Activity implements View.OnClickListener {
	private static final String EXTRA_TITLE = "com.jalnetor.about.extra.TITLE";
	private static final String EXTRA_PAGES = "com.jalnetor.about.extra.PAGES";
	private static final String EXTRA_PAGE = "com.jalnetor.about.extra.PAGE";

	private int[] pages;
	private int current;
	private TextView text;

	/**
	 * Shows the one raw page.
	 */
	public static void show(Activity activity, String title, int page) {
		show(activity, title, new int[] { page }, 0);
	}

	/**
	 * Shows the about text, the release notes and the licence, opening at firstPage, counted from
	 * 1.
	 */
	public static void show(Activity activity, String title, int about, int releaseNotes, int eula, int firstPage) {
		show(activity, title, new int[] { about, releaseNotes, eula }, firstPage - 1);
	}

	private static void show(Activity activity, String title, int[] pages, int index) {
		Intent intent = new Intent(activity, AboutActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_PAGES, pages);
		intent.putExtra(EXTRA_PAGE, index);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra(EXTRA_TITLE));
		pages = intent.getIntArrayExtra(EXTRA_PAGES);
		current = Math.max(0, Math.min(intent.getIntExtra(EXTRA_PAGE, 0), pages.length - 1));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(this);
		text = new TextView(this);
		scroll.addView(text);
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		if (pages.length > 1) {
			Button next = new Button(this);
			next.setText("Next");
			next.setOnClickListener(this);
			layout.addView(next);
		}
		setContentView(layout);
		showPage();
	}

	@Override
	public void onClick(View v) {
		current = (current + 1) % pages.length;
		showPage();
	}

	private void showPage() {
		text.setText(readPage(pages[current]));
	}

	private String readPage(int rawId) {
		InputStream in = getResources().openRawResource(rawId);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
