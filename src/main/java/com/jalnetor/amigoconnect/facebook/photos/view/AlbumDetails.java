/*
 * Shows a dialog listing an album's fields as labelled lines: name, title and description only
 * when non-empty; owner, created and updated always; and a viewed time when one is known.
 */
package com.jalnetor.amigoconnect.facebook.photos.view;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ui.DialogHelper;

public class AlbumDetails {
	public void showAlbumDetails(Photo selected, ActivityWithProgress activity) {
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isEmpty(selected.name))
			sb.append("Name: ").append(selected.name).append("\n");
		// selected.owner must be non-null here.
		sb.append("Owner: ").append(selected.owner.name).append("\n");
		if (!StringUtils.isEmpty(selected.title))
			sb.append("Description: ").append(selected.title).append("\n");
		if (!StringUtils.isEmpty(selected.description))
			sb.append("Location: ").append(selected.description).append("\n");
		sb.append("Created: ").append(DateFormatter.formatRelative(selected.createdDate)).append("\n");
		sb.append("Updated: ").append(DateFormatter.formatRelative(selected.updatedDate));
		// The Updated line has no trailing newline, so the optional Viewed line adds its own.
		if (selected.lastSeenDate != null)
			sb.append("\n").append("Viewed: ").append(DateFormatter.formatRelative(selected.lastSeenDate));
		DialogHelper.showMessage(activity, sb.toString());
	}
}
