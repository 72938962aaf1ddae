/*
 * Lists guest candidates and can add a loading footer row, counted by extraItemCount, after them.
 * Each row shows the user's picture, name and invite status. The invite button appears only for a
 * user with a position who is not yet invited, and then the status text takes the app theme color.
 * All buttons share one InviteClickListener, which reads the user from the button's tag.
 */
package com.jalnetor.amigoconnect.facebook.event.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.adapter.BaseListAdapter;
import com.jalnetor.amigoconnect.facebook.event.ui2.FriendViewHolder;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.listeners.ResultListener;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class InvitedAdapter extends BaseListAdapter<GuestItem> {

	public final ResultListener inviteListener;
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_FOOTER = 1;
	/**
	 * -1 means the color has not been read yet.
	 */
	private int themeColor = -1;
	private int defaultTextColor = -1;
	private View.OnClickListener clickListener;
	/**
	 * Number of footer rows after the guests. It starts at 1 unless CollectionUtils.areAllEmpty
	 * reports the initial list empty, and setExtraItemCount changes it.
	 */
	private int extraItemCount;

	public InvitedAdapter(List<GuestItem> aItems, ActivityWithProgress aActivity, ResultListener aInviteListener) {
		super(aItems, aActivity);
		clickListener = new InviteClickListener(this);
		inviteListener = aInviteListener;
		extraItemCount = CollectionUtils.areAllEmpty(aItems) == false ? 1 : 0;
	}

	public void setExtraItemCount(int aExtraItemCount) {
		extraItemCount = aExtraItemCount;
	}

	@Override
	public boolean isEnabled(int aPosition) {
		// Only the footer reports as enabled, so guest rows don't take list clicks. The invite
		// button handles its own taps.
		return getItemViewType(aPosition) == TYPE_FOOTER;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int aPosition) {
		// Positions past the last guest are footers. With 3 guests and extraItemCount 1, position
		// 3 is TYPE_FOOTER.
		return aPosition < super.getCount() ? TYPE_ITEM : TYPE_FOOTER;
	}

	@Override
	public int getCount() {
		return super.getCount() + extraItemCount;
	}

	@Override
	public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
		int _type = getItemViewType(aPosition);
		if (_type == TYPE_ITEM)
			return getInvitedView(aPosition, aConvertView);
		if (_type == TYPE_FOOTER)
			return ImageLoader.createLoadingView(aConvertView, inflater);
		return (View) IoUtils.fail(_type);
	}

	private View getInvitedView(int aPosition, View aConvertView) {
		View _view = Lists.inflate(aConvertView, null, inflater, R.layout.event_invited_item);
		FriendViewHolder _holder;
		if (aConvertView == null) {
			_holder = new FriendViewHolder(_view, clickListener);
			// The default status color is captured from the first freshly built row. Recycled rows
			// that showed the theme color can then be set back to it.
			if (defaultTextColor == -1)
				defaultTextColor = _holder.statusText.getTextColors().getDefaultColor();
		} else
			_holder = (FriendViewHolder) _view.getTag();
		GuestItem _item = getItem(aPosition);
		FacebookUser _user = _item.message;
		ImageLoader.showImage(_user, _holder.facePicture, getActivity());
		_holder.userName.setText(_user.name);
		_holder.statusText.setText(EventListUtils.getInviteStatusText(_item.status));
		// InviteClickListener reads this tag to know which user to invite.
		_holder.addButton.setTag(_user);
		boolean _show = _user.hasPosition() && _item.status == GuestStatus.NotInvited;
		ViewUtils.setVisibleOrGone(_holder.addButton, _show);
		if (_show)
			_holder.statusText.setTextColor(getThemeColor());
		else
			_holder.statusText.setTextColor(defaultTextColor);
		return _view;
	}

	private int getThemeColor() {
		if (themeColor == -1) // Кэшируем, т.к. обращается при каждом getView.
			themeColor = ResourceHelper.getColor(R.color.app_theme_color);
		return themeColor;
	}
}
