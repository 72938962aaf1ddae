package com.jalnetor.yura.commons.widgets;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapters over plain strings, with the platform spinner layouts for the closed view and
 * for the dropdown rows.
 */
public class Adapters {

	public static ArrayAdapter<String> create(Context context, String[] items) {
		return withDropDown(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items));
	}

	public static ArrayAdapter<String> create(Context context, List<String> items) {
		return withDropDown(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items));
	}

	private static ArrayAdapter<String> withDropDown(ArrayAdapter<String> adapter) {
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
}
