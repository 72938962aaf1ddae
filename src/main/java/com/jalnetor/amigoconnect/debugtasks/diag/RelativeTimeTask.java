/*
 * Shows a dialog that compares Android relative-time strings for eight past moments, from one year
 * ago down to now. For each moment it appends the date, then the default relative span, then spans
 * with one-second resolution plain, with FORMAT_ABBREV_ALL and with FORMAT_SHOW_DATE. doTest must
 * receive a Context as its argument.
 */
package com.jalnetor.amigoconnect.debugtasks.diag;

import android.content.Context;

import com.jalnetor.amigoconnect.debugtests.DebugTest;
import com.jalnetor.yura.commons.ui.DialogHelper;

import java.util.Calendar;
import java.util.Date;

public class RelativeTimeTask extends DebugTest {

	private StringBuilder builder;
	private Context context;

	@Override
	protected void doTest(Object args) throws Exception {
		// Anything other than a Context throws ClassCastException here.
		context = (Context) args;
		builder  = new StringBuilder();


		// Each offset starts from a fresh Calendar, so offsets do not add up: the moments are 1
		// year, 1 month, 1 day, 1 hour, 1 minute, 10 seconds and 1 second back, then now.
		Calendar d = Calendar.getInstance();
		d. add(Calendar.YEAR, -1);
		appendDate(d);

		d = Calendar.getInstance();
		d. add(Calendar.MONTH, -1);
		appendDate(d);

		d = Calendar.getInstance();
		d. add(Calendar.DAY_OF_MONTH, -1);
		appendDate(d);

		d = Calendar.getInstance();
		d. add(Calendar.HOUR, -1);
		appendDate(d);

		d = Calendar.getInstance();
		d. add(Calendar.MINUTE, -1);
		appendDate(d);

		d = Calendar.getInstance();
		d. add(Calendar.SECOND, -10);
		appendDate(d);

		d = Calendar.getInstance();
		d. add(Calendar.SECOND, -1);
		appendDate(d);

		d = Calendar.getInstance();
		appendDate(d);

		// The whole report appears in one message dialog after all eight moments are appended.
		DialogHelper.showMessage(context, builder. toString());
	}

	private void appendDate(Calendar d) {
		Date date = d. getTime();
		builder. append("Date: ").append(date).append("\n");
		appendRelativeTimes(builder,  date.getTime());

	}
	  private void appendRelativeTimes(StringBuilder sb, long time) {
		    CharSequence rel = android.text.format.DateUtils.getRelativeTimeSpanString(time);
		    sb.append("Default: ").append(rel).append("\n");

		    // now is read once, so the three explicit variants measure from the same instant,
		    // while the default call above reads the clock itself.
		    long now = System.currentTimeMillis();
		    rel = android.text.format.DateUtils.getRelativeTimeSpanString(
		        time, now, android.text.format.DateUtils.SECOND_IN_MILLIS);
		    sb.append("SECOND_IN_MILLIS: ").append(rel).append("\n");

			rel = android.text.format.DateUtils.getRelativeTimeSpanString(
									time, now, android.text.format.DateUtils.SECOND_IN_MILLIS,
									android.text.format.DateUtils.FORMAT_ABBREV_ALL );
			sb.append("FORMAT_ABBREV_ALL: ").append(rel).append("\n");


			rel = android.text.format.DateUtils.getRelativeTimeSpanString(
					time, now, android.text.format.DateUtils.SECOND_IN_MILLIS,
					android.text.format.DateUtils.FORMAT_SHOW_DATE );
			sb.append("FORMAT_SHOW_DATE: ").append(rel).append("\n");

		}
}
