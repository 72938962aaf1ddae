/*
 * Labelled slider widget that inflates its layout into itself, reads the bounds, title and start
 * value from XML attributes, and drives a SeekBar. The SeekBar only counts from zero, so the code
 * stores min and shifts values between the user range and the zero-based progress in both
 * directions. The title line shows the title followed by the current value, and it is hidden
 * whenever no title is set. updateTitle is package-visible and takes either a raw progress value
 * or -1 for the current value.
 */
package com.jalnetor.yura.commons.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.Globals;
import com.jalnetor.yura.commons.util.ViewUtils;

public class SliderView extends LinearLayout {

	private String title;
	private TextView titleView;
	private SeekBar seekBar;
	/**
	 * Lower bound of the user range; it is added to each progress value to get the shown value.
	 */
	private int min;

	public SliderView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public SliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public void setTitle(String title) {
		this.title = title;
		// Text is refreshed before visibility; a null title leaves the old text in place but hides
		// the view.
		updateTitle(-1);
		updateTitleVisibility();
	}

	public int getValue() {
		// Maps the progress back into the user range: min 1 and progress 4 give 5.
		return seekBar.getProgress() + min;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		int min = 1;
		int max = 10;
		int p = -1;
		// Defaults give a range of 1 to 10; p of -1 means no start value was given.
		int layoutId = Globals.position.slider;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a root given, inflate attaches the layout to this view and returns that root, so
		// later lookups search the inflated children.
		View layout = inflater.inflate(layoutId, this);

		if (attrs != null) {
			TypedArray a = null;
			try {
				// @formatter:off
				int[] values = new int[] {
					android.R.attr.maxLines,
					android.R.attr.minLines,
					android.R.attr.title,
					android.R.attr.progress,
				};
				// @formatter:on
				Arrays.sort(values);
				// obtainStyledAttributes expects the attribute ids in ascending order, which is
				// why the array is sorted before this call.
				a = context.obtainStyledAttributes(attrs, values);

				// Indexes are looked up in the sorted attribute array: maxLines is read as max,
				// minLines as min, then title, then progress as the start value.
				int i;

				i = Arrays.binarySearch(values, android.R.attr.maxLines);
				max = a.getInt(i, 10);

				i = Arrays.binarySearch(values, android.R.attr.minLines);
				min = a.getInt(i, 1);

				i = Arrays.binarySearch(values, android.R.attr.title);
				title = a.getString(i);

				i = Arrays.binarySearch(values, android.R.attr.progress);
				p = a.getInt(i, -1);

			} finally {
				if (a != null) {
					// Recycling in finally returns the TypedArray to the pool even if reading an
					// attribute throws.
					a.recycle();
				}
			}
		}

		if (p == -1) {
			// Without a progress attribute the slider starts at the midpoint, using integer
			// division: min 1 and max 10 give 11 / 2 = 5.
			p = (max + min) / 2;
		}

		// The local min shadows the field until setupSeekBar stores it.
		setupSeekBar(layout, min, max, p);

		// Only the visibility is set here; the title text itself is written by updateTitle.
		updateTitleVisibility();
	}

	private void setupSeekBar(View view, int min, int max, int p) {
		ViewUtils.setTextOrHide(view, Globals.bounds.minLabel, (CharSequence) Integer.toString(min));
		ViewUtils.setTextOrHide(view, Globals.bounds.maxLabel, (CharSequence) Integer.toString(max));

		seekBar = (SeekBar) Lists.findView(view, Globals.bounds.seekBar);
		titleView = (TextView) Lists.findView(view, Globals.bounds.title);

		// The progress is zero-based, so its maximum is the width of the range: min 1 and max 10
		// give 9.
		seekBar.setMax(max - min);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		// min has to be stored before the progress is set, because getValue and updateTitle add it
		// back.
		this.min = min;
		// Converts the start value to a progress: p 5 with min 1 gives progress 4.
		seekBar.setProgress(p - this.min);
	}

	private void updateTitleVisibility() {
		ViewUtils.setVisibleOrGone(titleView, title != null);
	}

	/**
	 * p is a raw progress value, or -1 to read the current one. For example, min 1 and p 4 show
	 * the value 5.
	 */
	final void updateTitle(int p) {
		int value;
		if (p == -1) {
			value = getValue();
		} else {
			value = min + p;
		}

		// With a null title nothing is written, and updateTitleVisibility keeps the view gone.
		if (title == null) {
			return;
		}

		// The result is the title, a space and the value, for example "Size 5".
		String text = String.format("%s %d", title, value);
		titleView.setText(text);
	}

}
