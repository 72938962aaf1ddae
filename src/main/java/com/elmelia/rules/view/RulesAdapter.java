package com.elmelia.rules.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelia.rules.Rule;

import java.util.ArrayList;

/**
 * One row per rule, showing its name. Reads the activity's list itself, so a refill of that list
 * shows after notifyDataSetChanged.
 */
class RulesAdapter extends BaseAdapter {
	private final RulesListActivity owner;
	private final ArrayList<Rule> rules;

	RulesAdapter(RulesListActivity owner, ArrayList<Rule> rules) {
		this.owner = owner;
		this.rules = rules;
	}

	@Override
	public int getCount() {
		return rules.size();
	}

	@Override
	public Rule getItem(int position) {
		return rules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).ruleId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null)
			view = (TextView) LayoutInflater.from(owner).inflate(android.R.layout.simple_list_item_1, parent, false);
		view.setText(getItem(position).name);
		return view;
	}
}
