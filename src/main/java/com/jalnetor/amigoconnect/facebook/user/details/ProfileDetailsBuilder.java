/*
 * Fills a UserItemHolder's user group with a profile. bind first removes views left by an earlier
 * bind, then sets the name and picture. It then appends a header for each category and a text and
 * a name view for each entry. Each new view is laid out below the previous one in the
 * RelativeLayout, which chains the views under the user name group.
 */
package com.jalnetor.amigoconnect.facebook.user.details;

import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.controls.textviews.ItemHeaderView;
import com.jalnetor.amigoconnect.controls.textviews.ItemNameView;
import com.jalnetor.amigoconnect.controls.textviews.ItemTextView;
import com.jalnetor.amigoconnect.facebook.ordering.EntryGroup;
import com.jalnetor.amigoconnect.facebook.ordering.SortableEntry;
import com.jalnetor.amigoconnect.facebook.profile.ProfileData;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileInfoBuilder;
import com.jalnetor.amigoconnect.facebook.user.holders.UserItemHolder;

import java.util.List;

public class ProfileDetailsBuilder {
	private final UserItemHolder holder;
	private final ActivityWithProgress context;

	public ProfileDetailsBuilder(UserItemHolder holder) {
		this.holder = holder;
		// The holder's activity is the context used to build every added view.
		this.context = holder.getActivity();
	}

	/**
	 * Shows detailed user info
	 */
	public void bind(ProfileData data) {
		removeExtraViews();
		holder.nameView.setText(data.name);
		// Without a picture, only the picture is skipped; the categories are still shown.
		if (data.picture != null) {
			data.picture.show(holder.pictureView, context, false, false);
		}
		List<EntryGroup> entries = data.categories;
		// Without categories only the name and picture are shown, since the extra views were
		// already removed above.
		if (entries == null) {
			return;
		}
		// add text views below the user name group
		View prev = holder.userNameGroup;
		for (EntryGroup entry : entries) {
			prev = addHeader(ProfileInfoBuilder.labelFor(entry.category), prev);
			for (SortableEntry e : entry.entries) {
				// The entry's text is placed before its title, and the title view becomes the
				// anchor for the next entry or header.
				ItemTextView tv = addText(e.text, prev);
				prev = addName(e.title, tv);
			}
		}
	}

	private View addHeader(String text, View prev) {
		ItemHeaderView tv = new ItemHeaderView(context);
		layoutBelow(tv, prev, false);
		tv.setText(text);
		holder.userGroup.addView(tv);
		return tv;
	}

	private View addName(String text, View prev) {
		ItemNameView tv = new ItemNameView(context);
		layoutBelow(tv, prev, false);
		tv.setText(text);
		holder.userGroup.addView(tv);
		return tv;
	}

	private ItemTextView addText(CharSequence title, View prev) {
		ItemTextView tv = new ItemTextView(context);
		layoutBelow(tv, prev, true);
		tv.setText(title);
		holder.userGroup.addView(tv);
		return tv;
	}

	private void removeExtraViews() {
		int count = holder.userGroup.getChildCount();
		// The first two children are kept as the fixed layout. For example, with 7 children,
		// indices 6 down to 2 are removed and 2 remain.
		for (int i = count; i > 2; i--) {
			holder.userGroup.removeViewAt(i - 1);
		}
	}

	private void layoutBelow(View view, View prev, boolean alignByText) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int id = prev.getId();
		lp.addRule(RelativeLayout.BELOW, id);
		// Each view takes its anchor's id plus one, so the next BELOW rule points at this view. If
		// the name group has id N, the first header gets N+1 and its first text gets N+2.
		view.setId(id + 1);
		view.setLayoutParams(lp);
	}
}
