/*
 * Builds and shows a dialog about one photo: album and owner from selected, name and dates from
 * update, place name and tags from place, and the pixel size of the loaded bitmap.
 */
package com.jalnetor.amigoconnect.facebook.photos.view;

import android.graphics.Bitmap;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoPlace;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoTag;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.CollectionUtils;

public class PhotoDetails {
	public void showDetails(Photo selected, PhotoUpdate update, PhotoPlace place,
			Bitmap bitmap, ActivityWithProgress activity) {
		// Without the place data or the bitmap only a toast is shown, since both feed the size and
		// tag lines.
		if (place == null || bitmap == null) {
			Toaster.showToast("Sorry, image not loaded. Try later");
			return;
		}
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isEmpty(selected.name))
			sb.append("Album: ").append(selected.name).append("\n");
		// selected.owner and update must be non-null here.
		sb.append("Owner: ").append(selected.owner.name).append("\n");
		if (!StringUtils.isEmpty(update.name))
			sb.append("Name: ").append(update.name).append("\n");
		if (!StringUtils.isBlank(place.name))
			sb.append("Place: ").append(place.name).append("\n");
		sb.append("\nSize: ")
				.append(Integer.toString(bitmap.getWidth()))
				.append(" x ")
				.append(Integer.toString(bitmap.getHeight()))
				.append("\n");
		sb.append("Created: ").append(DateFormatter.formatRelative(update.createdDate)).append("\n");
		sb.append("Updated: ").append(DateFormatter.formatRelative(update.updatedDate));
		if (!CollectionUtils.areAllEmpty(place.tags)) {
			sb.append("\n\nTags:\n");
			// Despite its name, first turns true after the first tag, so a newline goes before
			// every tag but the first; tags A and B give two lines with no trailing newline.
			boolean first = false;
			for (PhotoTag t : place.tags) {
				if (first)
					sb.append("\n");
				else
					first = true;
				// Each tag needs a user with a name.
				sb.append("  ").append(t.user.name);
				sb.append(" (").append(DateFormatter.formatRelative(t.date)).append(")");
			}
		}
		DialogHelper.showMessage(activity, sb.toString());
	}
}
