/*
 * List adapter for one suggestion's candidate words. It shows one row per word, with the first
 * word in bold.
 */
package com.jalnetor.speller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetor.LayoutIds;
import com.jalnetor.ViewIds;

public class SuggestionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] suggestions;

	public SuggestionAdapter(Activity activity, String[] suggestions) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.suggestions = suggestions;
	}

	@Override
	public int getCount() {
		return suggestions.length;
	}

	/**
	 * Returns the position itself as the item, not the word.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so bold never carries
		// over to other positions.
		View view = inflater.inflate(LayoutIds.speller_suggestions_list_item, parent, false);
		TextView textView = (TextView)view.findViewById(ViewIds.text);
		textView.setText(suggestions[position]);
		// Only the first candidate is shown in bold.
		if (position == 0) {
			textView.setTypeface(null, Typeface.BOLD);
		}

		return view;
	}
	

}
