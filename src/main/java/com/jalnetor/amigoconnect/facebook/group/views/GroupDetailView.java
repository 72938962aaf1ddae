/*
 * Builds a progress view that shows details of one group. The constructor looks up the text views
 * once. bind then fills the title, the animated owner picture, the privacy and role rows, the
 * description and the created date. Privacy and role each hide their label and value together when
 * the text is empty, and the description is hidden the same way.
 */
package com.jalnetor.amigoconnect.facebook.group.views;

import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.views.ProgressView;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.ViewUtils;

public class GroupDetailView extends ProgressView {
	/**
	 * Each optional value below has a label view paired with it that shows or hides together with
	 * it.
	 */
	private final TextView descriptionView;
	private final TextView privacyView;
	private final TextView privacyLabelView;
	private final TextView roleView;
	private final TextView roleLabelView;
	private final TextView updatedView;

	public GroupDetailView(ActivityWithProgress aActivity) {
		super(aActivity);
		descriptionView = (TextView) findView(R.id.description);
		privacyView = (TextView) findView(R.id.privacy);
		privacyLabelView = (TextView) findView(R.id.privacy_label);
		roleView = (TextView) findView(R.id.role);
		roleLabelView = (TextView) findView(R.id.role_label);
		updatedView = (TextView) findView(R.id.updated);
	}

	public void bind(Group aGroup) {
		// titleView and pictureView come from ProgressView rather than from this class.
		titleView.setText(aGroup.name);

		ImageLoader.showImageAnimated(aGroup.owner, pictureView, getActivity(), false);

		setOptionalText(aGroup.getPrivacyName(), privacyLabelView, privacyView);
		setOptionalText(aGroup.getRole(), roleLabelView, roleView);
		ViewUtils.setTextOrHide(descriptionView, aGroup.name2);
		updatedView.setText(DateFormatter.formatDateTime(aGroup.created));
	}

	/**
	 * Label and value are toggled together. The text is set only when it is non-empty, so a value
	 * view that is hidden keeps whatever text it showed before.
	 */
	private void setOptionalText(String aText, TextView aLabel, TextView aValue) {
		boolean isNotEmpty = !Strings.isEmpty(aText);
		ViewUtils.setVisibleOrGone(aLabel, isNotEmpty);
		ViewUtils.setVisibleOrGone(aValue, isNotEmpty);
		if (isNotEmpty)
			aValue.setText(aText);
	}
}
