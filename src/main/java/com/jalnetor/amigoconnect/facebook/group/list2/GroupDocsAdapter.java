/*
 * Shows GroupDoc items as rows of a list. Each row view is inflated or reused through
 * Lists.inflate. The row's holder is built on a fresh view and read back from the view's tag on a
 * reused one. The row is then filled with the owner name, the document name, the formatted date
 * and the owner picture, and it is drawn as unseen when the doc's status has the new bit.
 */
package com.jalnetor.amigoconnect.facebook.group.list2;

import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.adapter.BaseListAdapter;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.views.GroupOwnerHolder;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class GroupDocsAdapter extends BaseListAdapter<GroupDoc> {
	public GroupDocsAdapter(List<GroupDoc> aItems, ActivityWithProgress aActivity) {
		super(aItems, aActivity);
	}

	@Override
	public View getView(int aPosition, View aConvertView, ViewGroup aParent) {

		View v = Lists.inflate(aConvertView, aParent, inflater, R.layout.group_docs_item);
		GroupDoc item = getItem(aPosition);

		GroupOwnerHolder h;
		// A null convert view means a freshly inflated row that needs a new holder; a recycled row
		// is cast from its tag, so it must carry a GroupOwnerHolder from an earlier call.
		if (aConvertView == null)
			h = new GroupOwnerHolder(v);
		else
			h = (GroupOwnerHolder) v.getTag();

		h.ownerView.setText(item.from.name);
		h.nameView.setText(item.name);
		h.updatedView.setText(DateFormatter.formatDateTime(item.date));
		ImageLoader.showImage(item.from, h.facePicture, getActivity());

		// Only the STATE_NEW bit of status is tested, so other bits set alongside it do not change
		// the unseen look.
		ButtonStyles.setUnseenState(v, (item.status & GroupDoc.STATE_NEW) != 0);
		return v;
	}
}
