package com.jalnetor.amigoconnect.checks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Shows the licence agreement (R.raw.eula) with Accept and Decline. Accepting stores the choice
 * and opens the screen that asked for it; declining closes without storing anything.
 */
public class EulaActivity extends Activity implements View.OnClickListener {

	public static final String EXTRA_TARGET = "com.jalnetor.amigoconnect.extra.EULA_TARGET";

	Button acceptButton;
	Button declineButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eula);
		setTitle(R.string.eula_header);
		LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

		TextView header = new TextView(this);
		header.setId(R.id.eula_header);
		header.setText(R.string.read_the_eula);
		root.addView(header);

		ScrollView scroll = new ScrollView(this);
		TextView text = new TextView(this);
		text.setText(readEula());
		scroll.addView(text);
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout buttons = new LinearLayout(this);
		acceptButton = new Button(this);
		acceptButton.setId(R.id.eula_button);
		acceptButton.setText(R.string.eula_accept);
		acceptButton.setOnClickListener(this);
		declineButton = new Button(this);
		declineButton.setText(R.string.eula_decline);
		declineButton.setOnClickListener(this);
		buttons.addView(acceptButton);
		buttons.addView(declineButton);
		root.addView(buttons);
	}

	@Override
	public void onClick(View v) {
		if (v == acceptButton) {
			StartupCheck.setAccepted(this);
			Intent target = getIntent().getParcelableExtra(EXTRA_TARGET);
			if (target != null)
				startActivity(target);
		}
		finish();
	}

	private String readEula() {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream in = getResources().openRawResource(R.raw.eula);
			Reader reader = new InputStreamReader(in, "UTF-8");
			try {
				char[] buffer = new char[4096];
				int n;
				while ((n = reader.read(buffer)) != -1)
					sb.append(buffer, 0, n);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			sb.append(e.getMessage());
		}
		return sb.toString();
	}
}
