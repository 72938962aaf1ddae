package com.elmelia;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * ArrayAdapter over a list of labels, shown in the given item layout and text view.
 */
public class LoginResultCallback<T> extends ArrayAdapter<T> {
	public LoginResultCallback(Context context, int resource, int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
	}
}
