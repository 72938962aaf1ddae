/*
 * Toggles a user row's checked flag when its checkbox area is tapped. The clicked view's tag holds
 * the row position, its parent's tag holds the row's view holder, and the icon is redrawn from the
 * new flag.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.user.list.holder.UserListViewHolder;

class ItemClickListener implements View.OnClickListener {

	final UsersListAdapter adapter;

	ItemClickListener(UsersListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Integer pos = (Integer) v.getTag();
		View pv = (View) v.getParent();
		UserListViewHolder h = (UserListViewHolder) pv.getTag();
		boolean checked = adapter.checked.get(pos);
		adapter.checked.set(pos, !checked);

		UsersListAdapter a = adapter;
		a.setCheckIcon(h.checkbox, pos);
	}
}
