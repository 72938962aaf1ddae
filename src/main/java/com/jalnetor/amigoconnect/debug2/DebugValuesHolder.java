/*
 * Finds the widgets of a value-entry debug layout and holds them as final fields. These are two
 * sliders, a hint text, a spinner, generate and remove buttons, and a progress bar.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.controls.SliderView;
import com.jalnetor.yura.commons.views.ViewHolder;

class DebugValuesHolder extends ViewHolder {

	public final SliderView value1Slider;
	public final SliderView value2Slider;
	public final TextView hintText;
	public final Spinner spinner;
	public final Button generateButton;
	public final Button removeButton;
	public final ProgressBar progressBar;

	public DebugValuesHolder(View root) {
		super(root);
		value1Slider = (SliderView) findView(R.id.debug_value1);
		value2Slider = (SliderView) findView(R.id.debug_value2);
		hintText = (TextView) findView(R.id.debug_hint);
		spinner = (Spinner) findView(R.id.debug_spinner);
		generateButton = (Button) findView(R.id.debug_generate);
		removeButton = (Button) findView(R.id.debug_remove);
		progressBar = (ProgressBar) findView(R.id.debug_progress);
		// The progress bar starts at zero and hidden, so it stays out of view until a caller makes
		// it visible.
		progressBar.setProgress(0);
		progressBar.setVisibility(View.GONE);
	}
}
