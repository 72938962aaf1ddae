/*
 * Logs a view hierarchy depth-first through Track, one line per view, with each deeper level
 * indented one more space. The root and its direct children share zero indentation. dumpView
 * stores the tag in a field that dumpNode reads, so dumpView must run first.
 */
package com.jalnetor.yura.commons.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

public class ViewTreeLogger {
	private String tag;

	public void dumpActivity(String tag, Activity act) {
		View root = Lists.findView(act, android.R.id.content);
		dumpView(tag, root);
	}

	public void dumpView(String tag, View root) {
		this.tag = tag;
		dumpNode("", root);
		if (root instanceof ViewGroup) {
			ViewGroup vgRoot = (ViewGroup) root;
			dumpChildren(vgRoot, "");
		}
	}

	private void dumpChildren(ViewGroup vgParent, String spaces) {
		for (int i = 0; i < vgParent.getChildCount(); i++) {
			View v = vgParent.getChildAt(i);
			dumpNode(spaces, v);
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				dumpChildren(vg, spaces + " ");
			}
		}
	}

	private void dumpNode(String spaces, View v) {
		// Any TextView, including EditText as a subclass, logs its text in parentheses after the
		// view.
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			Track.me(tag, "%s%s (%s)", spaces, v, tv.getText());

		} else if (v instanceof EditText) {
			EditText et = (EditText) v;
			Track.me(tag, "%s%s (%s)", spaces, v, et.getText());

		} else {
			Track.me(tag, "%s%s", spaces, v);
		}
	}
}
