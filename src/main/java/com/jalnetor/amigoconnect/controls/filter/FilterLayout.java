package com.jalnetor.amigoconnect.controls.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.controls.filter.listener.FilterChangeListener;

/**
 * The search bar above a filtered list: a text field and a close button (layout filter). Each
 * change of the text goes to the listener, and the close button clears the text and closes it.
 */
public class FilterLayout extends LinearLayout implements TextWatcher, View.OnClickListener {

	private final EditText text;
	private FilterChangeListener listener;

	public FilterLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.filter, this, true);
		text = (EditText) findViewById(R.id.filter_text);
		text.addTextChangedListener(this);
		findViewById(R.id.filter_cancel).setOnClickListener(this);
	}

	public void setOnFilterListener(FilterChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Moves the focus to the text field and opens the keyboard.
	 */
	public void activate() {
		text.requestFocus();
		InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboard != null)
			keyboard.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Empties the text field, which the listener sees as an empty filter.
	 */
	public void clear() {
		text.setText("");
	}

	@Override
	public void onClick(View v) {
		clear();
		InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboard != null)
			keyboard.hideSoftInputFromWindow(text.getWindowToken(), 0);
		if (listener != null)
			listener.onFilterClosed();
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (listener != null)
			listener.onFilterChanged(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int before, int count, int after) {
	}
}
