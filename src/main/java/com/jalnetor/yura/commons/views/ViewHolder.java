package com.jalnetor.yura.commons.views;

import android.view.View;

import com.jalnetor.activity.MyActivity;

/**
 * Base of the holders that look their views up once, inside the root view given to the
 * constructor. The root is set before subclass field initializers run, so they may call findView.
 * The holder is stored as the root's tag, where the adapters find it again when a row is reused.
 */
public class ViewHolder {
	private final View root;

	public ViewHolder(View root) {
		this.root = root;
		root.setTag(this);
	}

	/**
	 * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
	 */
	protected <T extends View> T findView(int id) {
		return MyActivity.findView(root, id);
	}

	/**
	 * Finds the view and gives it the click listener; several views may share one listener.
	 */
	protected <T extends View> T bind(int id, View.OnClickListener listener) {
		T view = findView(id);
		view.setOnClickListener(listener);
		return view;
	}

	/**
	 * Finds the view and stores tag in it as an Integer, for a shared listener to read back.
	 */
	protected <T extends View> T findTaggedView(int id, int tag) {
		T view = findView(id);
		view.setTag(Integer.valueOf(tag));
		return view;
	}
}
