package com.elmelia;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

/**
 * The LED colours a rule can choose, as radio buttons: the device default (a null colour), then
 * red, yellow, green, blue, magenta and cyan. Unless silent, each label is drawn in its colour.
 */
class LedColorAdapter extends BaseAdapter {
	private static final Integer[] COLORS = { null, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA,
			Color.CYAN };

	private final Context context;
	private final boolean silent;

	LedColorAdapter(Context context, boolean silent) {
		this.context = context;
		this.silent = silent;
	}

	@Override
	public int getCount() {
		return COLORS.length;
	}

	@Override
	public Object getItem(int position) {
		return COLORS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioButton button = new RadioButton(context);
		button.setText(getLabel(position));
		Integer color = COLORS[position];
		if (!silent && color != null)
			button.setTextColor(color);
		return button;
	}

	private String getLabel(int position) {
		switch (position) {
		case 0:
			return RuleStrings.getDefaultValue();
		case 1:
			return RuleStrings.getRed();
		case 2:
			return RuleStrings.getYellow();
		case 3:
			return RuleStrings.getGreen();
		case 4:
			return RuleStrings.getBlue();
		case 5:
			return RuleStrings.getMagenta();
		default:
			return RuleStrings.getCyan();
		}
	}
}
