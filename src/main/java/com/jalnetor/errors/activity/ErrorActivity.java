package com.jalnetor.errors.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.app.AppInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The error screen: the error with its stack trace and the app details, with buttons to send it
 * as a report, copy it, or close the screen.
 */
public class ErrorActivity extends Activity {

	static final String EXTRA_REPORT = "com.jalnetor.errors.extra.REPORT";

	private String report;

	public static void show(Context context, Throwable error) {
		show(context, error, null);
	}

	public static void showError(Context context, Throwable error) {
		show(context, error, null);
	}

	/** logFileName, when given, names the log that belongs to the error. */
	public static void show(Context context, Throwable error, String logFileName) {
		Intent intent = new Intent(context, ErrorActivity.class);
		intent.putExtra(EXTRA_REPORT, buildReport(error, logFileName));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	static String buildReport(Throwable error, String logFileName) {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		if (logFileName != null) {
			out.println("Log: " + logFileName);
		}
		error.printStackTrace(out);
		out.flush();
		return text.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error_activity);

		report = getIntent().getStringExtra(EXTRA_REPORT);
		String details = AppInfo.get().details;
		((TextView) findViewById(R.id.version)).setText(details);
		((TextView) findViewById(R.id.error_message)).setText(report);
		report = details + "\n" + report;

		findViewById(R.id.submit).setOnClickListener(new ButtonListener(this));
		findViewById(R.id.copy).setOnClickListener(new ButtonListener(this));
		findViewById(R.id.cancel).setOnClickListener(new ButtonListener(this));
	}

	void onButton(int id) {
		if (id == R.id.submit) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.error_report));
			send.putExtra(Intent.EXTRA_TEXT, report);
			startActivity(Intent.createChooser(send, getString(R.string.error_report)));
		} else if (id == R.id.copy) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.error), report));
		} else {
			finish();
		}
	}

	static class ButtonListener implements View.OnClickListener {
		private final ErrorActivity activity;

		ButtonListener(ErrorActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.onButton(v.getId());
		}
	}
}
