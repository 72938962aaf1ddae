/*
 * Static helpers for spinner adapters, on/off labels and link-enabled text.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import static com.jalnetor.yura.commons.util.ViewUtils.enableLinks;

import android.content.Context;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.elmelia.LoginResultCallback;
import com.elmelia.RuleStrings;

import java.util.List;

public class SpinnerHelper {

	public static SpinnerAdapter createAdapter(Context context, List<CharSequence> items) {
		// Uses the platform's simple spinner item layout for the closed spinner and its dropdown
		// item layout for the open list.
		LoginResultCallback<CharSequence> adapter = new LoginResultCallback<CharSequence>(context,
				android.R.layout.simple_spinner_item, 0, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	public static String labelFor(boolean checked) {
		return checked ? RuleStrings.getOn() : RuleStrings.getOff();

	}

	public static void applyTextStyle(TextView text) {
		// Turns on links in the given text, using the primary text color resource.
		enableLinks(text, R.color.text_primary);
	}

}
