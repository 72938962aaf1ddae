/*
 * Binds Photo records, each standing for an album, to albums_item rows in a ListView. The base
 * ListViewAdapter calls createItemView once per row. It reuses a recycled row's AlbumItemHolder
 * from the view tag, or inflates a new row. It then fills in the texts, the cover picture and an
 * unseen-news badge driven by the item's flags.
 */
package com.jalnetor.amigoconnect.facebook.photos.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.fragments.AlbumListFragment;
import com.jalnetor.amigoconnect.facebook.photos.holders.AlbumItemHolder;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.bars.list.ListViewAdapter;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class AlbumsAdapter extends ListViewAdapter<Photo> {

	public AlbumsAdapter(final ActivityWithProgress activity, final AlbumListFragment fragment,
			final ListView listView, final List<Photo> photos) {
		super(activity, listView, photos);
	}

	@Override
	protected View createItemView(final int position, View convertView, final ViewGroup parent) {
		// A null convertView means there is nothing to recycle; otherwise the row was built here
		// earlier, so its tag is cast back to AlbumItemHolder.
		final AlbumItemHolder holder;
		if (convertView == null) {
			convertView = Lists.inflateView(convertView, parent, inflater, R.layout.albums_item);
			holder = new AlbumItemHolder(convertView);
		} else
			holder = (AlbumItemHolder) convertView.getTag();

		final Photo item = getItem(position);

		holder.name.setText(item.name);
		// The description view shows item.title and the location view shows item.description.
		ViewUtils.setTextOrHide(holder.description, item.title);
		ViewUtils.setTextOrHide(holder.location, item.description);
		holder.count.setText(String.format("Photos: %d", item.count));
		holder.date.setText(DateFormatter.formatRelative(item.updatedDate));

		// With no album image source, the cover falls back to the shared default bitmap.
		if (item.album == null)
			FacebookUtils.setBitmapScale(holder.facePicture, ImageSource.defaultBitmap);
		else
			item.album.show(holder.facePicture, getActivity(), true, false);

		// flags counts new entries. With flags 3 the badge is shown and, when setUnseenState
		// returns true, reads "+3 new"; with 0 it stays hidden.
		final TextView tv = (TextView) ViewUtils.setViewVisible(convertView, R.id.albums_item_news, item.flags > 0);
		if (ButtonStyles.setUnseenState(convertView, item.flags > 0))
			tv.setText(String.format("+%d new", item.flags));

		return convertView;
	}
}
