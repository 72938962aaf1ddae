/*
 * Binds each Event to an events_list row: the owner name, the event name, a relative end-time
 * string, the owner picture when there is one, and an unseen style when updates are pending. Rows
 * are recycled, and each row keeps its holder on the view's tag.
 */
package com.jalnetor.amigoconnect.facebook.event.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.adapter.BaseListAdapter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.event.ui2.EventRowHolder;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class EventsAdapter extends BaseListAdapter<Event> {

	public EventsAdapter(List<Event> aItems, ActivityWithProgress aActivity) {
		super(aItems, aActivity);
	}

	@Override
	public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
		View _view = Lists.inflate(aConvertView, aParent, inflater, R.layout.events_list);
		Event _item = getItem(aPosition);
		EventRowHolder _holder;
		// A fresh row gets a new holder. A recycled row reuses the holder from its tag, so the
		// cast assumes the convert view was built by this adapter.
		if (aConvertView == null)
			_holder = new EventRowHolder(_view);
		else
			_holder = (EventRowHolder) _view.getTag();
		_holder.fromName.setText(_item.owner.name);
		_holder.name.setText(_item.name);
		_holder.date.setText(DateFormatter.formatRelative(_item.endTime));
		// Visibility is set in both branches because a recycled row may still show an earlier
		// picture. INVISIBLE keeps the picture's space in the layout.
		if (_item.owner.image == null)
			_holder.facePicture.setVisibility(View.INVISIBLE);
		else {
			_holder.facePicture.setVisibility(View.VISIBLE);
			_item.owner.image.show(_holder.facePicture, getActivity(), true, true);
		}
		ButtonStyles.setUnseenState(_view, _item.pendingUpdates > 0);
		return _view;
	}
}
