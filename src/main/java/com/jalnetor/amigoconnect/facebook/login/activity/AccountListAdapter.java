package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.ViewUtils;

class AccountListAdapter extends BaseAdapter {
	final LoggingActivity activity;

	AccountListAdapter(LoggingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always one more than the account count. Positions 0..n-1 are accounts and position n is the
	 * add-account row, so with no accounts only that row exists.
	 */
	@Override
	public int getCount() {
		return LoggingActivity.loginManager.getAccountCount() + 1; // add "new" item
	}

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
		AccountViewHolder holder;
		if (convertView == null) {
			// Inflates only when there is no view to recycle; the holder caches the child lookups
			// on the view tag.
			convertView = activity.inflater.inflate(R.layout.logging_list, parent, false);

			holder = new AccountViewHolder(this);
			holder.removeButton = (Button) convertView.findViewById(R.id.logging_list_remove);
			holder.nameView = (TextView) convertView.findViewById(R.id.logging_list_name);
			holder.picture = (ImageView) convertView.findViewById(R.id.logging_list_pic);

			convertView.setTag(holder);
		} else
			holder = (AccountViewHolder) convertView.getTag();

		// Bind on every call so recycled views remove the right account.
		holder.removeButton.setOnClickListener(new RemoveAccountClickListener(this, position));

		// The add-account row is the position just past the last account.
		boolean isAddItem = position == LoggingActivity.loginManager.getAccountCount();
		ViewUtils.setVisibleOrGone(holder.removeButton, !isAddItem);
		if (isAddItem)
			holder.nameView.setText("Add account");
		else {
			FacebookUser user = LoggingActivity.loginManager.getAccountUser(position);
			holder.nameView.setText(user.name);
			// Falls back to the placeholder when there is no picture id, so a recycled row does
			// not keep another account's image.
			if (user.image != null && !Strings.isEmpty(user.image.objectId))
				user.image.show(holder.picture, activity, true, true);
			else
				holder.picture.setImageResource(R.drawable.no_photos);
		}
		return convertView;
	}
}
