package com.jalnetor.yura.commons.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnetor.activity.MyActivity;

/**
 * Base of the holders that look their views up in a fragment's view; create it only after the
 * fragment's view exists.
 */
public class FragmentViewHolder {
	private final Fragment fragment;

	public FragmentViewHolder(Fragment fragment) {
		this.fragment = fragment;
	}

	protected <T extends View> T findView(int id) {
		return MyActivity.findView(fragment.getView(), id);
	}

	public FragmentActivity getActivity() {
		return fragment.getActivity();
	}
}
