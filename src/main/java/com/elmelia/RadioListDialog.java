/*
 * Shows an AlertDialog with a scrollable RadioGroup built from an Adapter, and checks the item
 * equal to the initial selection. setAdapter must run before getSelectedItem, because each
 * button's id is its adapter position, which is used to map the checked button back to its item.
 */
package com.elmelia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.jalnetor.commons.utils.ContextUtils;

public class RadioListDialog {
	Adapter adapter;
	private AlertDialog.Builder builder;
	private RadioGroup radioGroup;
	private AlertDialog dialog;
	private Object selected;

	public RadioListDialog(Context context, Object selected) {
		this.selected = selected;
		buildDialog(context);
	}

	public void setTitle(CharSequence title) {
		builder.setTitle(title);
	}

	public void setPositiveButton(DialogInterface.OnClickListener onClickListener) {
		builder.setPositiveButton(RuleStrings.getPrimaryLabel(), onClickListener);
	}

	private void buildDialog(Context context) {
		Context newContext = ContextUtils.wrap(context);
		builder = new AlertDialog.Builder(newContext);

		builder.setCancelable(true);
		builder.setNegativeButton(RuleStrings.getSecondaryLabel(), null);

		radioGroup = new RadioGroup(newContext);
		radioGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ScrollView scroller = new ScrollView(newContext);
		scroller.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scroller.addView(radioGroup);

		LinearLayout root = new LinearLayout(newContext);
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		root.setPadding(10, 10, 10, 10);
		root.addView(scroller);

		builder.setView(root);
	}

	public void show() {
		if (dialog == null) {
			dialog = builder.create();
		}
		dialog.show();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;

		int count = adapter.getCount();
		// Every view returned by getView must be a RadioButton, or the cast throws; its id is set
		// to its position, so the third item gets id 2.
		for (int i = 0; i < count; i++) {
			RadioButton rb = (RadioButton) adapter.getView(i, null, radioGroup);
			rb.setId(i);
			radioGroup.addView(rb);

			Object item = adapter.getItem(i);
			if (item == null) {
				// A null item matches a null initial selection; if several items match, the group
				// keeps only the last one checked.
				if (null == selected) {
					rb.setChecked(true);
				}
			} else {
				if (item.equals(selected)) {
					rb.setChecked(true);
				}
			}
		}
	}

	public Object getSelectedItem() {
		int id = radioGroup.getCheckedRadioButtonId();
		// A value of -1 means nothing is checked, so the initial selection is returned unchanged.
		if (id < 0) {
			return selected;
		}
		return adapter.getItem(id);
	}
}
