/*
 * Filtered list adapter for AlbumInfo rows, where the element that is the same object as
 * items.get(0) is the current user's own row and every other element is news from an owner.
 * getItemViewType, isEnabled, matchesItem and createItemView all single out that first element. As
 * a result the own row uses photo_news_my_item, takes no list clicks and never passes the filter,
 * while other rows use photo_news_item. Both layouts share bindNewsItem for counts, dates, "+N
 * new" labels and the owner picture.
 */
package com.jalnetor.amigoconnect.facebook.photos.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.holders.PhotoNewsGroupHolder;
import com.jalnetor.amigoconnect.facebook.photos.holders.PhotoNewsHolder;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.bars.list.FilteredListAdapter;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.Collection;

public class PhotoNewsAdapter extends FilteredListAdapter<AlbumInfo> {

	/**
	 * Handed only to the PhotoNewsGroupHolder instances that the own row creates.
	 */
	private final View.OnClickListener clickListener;

	public PhotoNewsAdapter(final ActivityWithProgress activity, final AbsListView listView,
			final View.OnClickListener clickListener) {
		super(activity, listView);
		this.clickListener = clickListener;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of values getItemViewType can return (0 and 1), so the list hands
		// each row a recycled view of its own layout and the holder casts in the helpers succeed.
		return 2;
	}

	@Override
	public int getItemViewType(final int position) {
		final AlbumInfo item = getItem(position);
		// Returns 0 only when notAllEmpty accepts items and the item is the very object at
		// items.get(0); every other case gives 1.
		return !CollectionUtils.notAllEmpty(new Collection[] { items }) || item != items.get(0) ? 1 : 0;
	}

	@Override
	public boolean isEnabled(final int position) {
		// Type 0, the own row, is disabled, so only news rows react to list item clicks.
		return getItemViewType(position) == 1;
	}

	private View getNewsView(final AlbumInfo item, View convertView, final ViewGroup parent) {
		final PhotoNewsHolder holder;
		if (convertView == null) {
			convertView = Lists.inflateView(convertView, parent, inflater, R.layout.photo_news_item);
			holder = new PhotoNewsHolder(convertView);
		} else
			holder = (PhotoNewsHolder) convertView.getTag();

		bindNewsItem(item, holder);

		// Either count marks the row as unseen; for example, newsCount 0 with newsTotal 2 still
		// counts.
		final boolean unseen = item.newsCount > 0 || item.newsTotal > 0;
		ButtonStyles.setUnseenState(convertView, unseen);
		return convertView;
	}

	private View getMyItemView(final AlbumInfo item, View convertView, final ViewGroup parent) {
		final PhotoNewsGroupHolder holder;

		if (convertView == null) {
			convertView = Lists.inflateView(convertView, parent, inflater, R.layout.photo_news_my_item);
			holder = new PhotoNewsGroupHolder(convertView, clickListener);
		} else
			holder = (PhotoNewsGroupHolder) convertView.getTag();

		holder.facePicture.setVisibility(View.INVISIBLE);

		// Rows in the ORDER_LAST group skip binding and keep the view's previous content, apart
		// from the hidden picture and the name set below.
		if (item.getSortGroup() != AlbumInfo.ORDER_LAST)
			bindNewsItem(item, (PhotoNewsHolder) holder);

		// Must run after bindNewsItem, which writes the owner name into newsFrom; this line
		// overwrites it with the "me" string.
		holder.newsFrom.setText(ResourceHelper.getString(R.string.me));

		return convertView;
	}

	private AlbumInfo bindNewsItem(final AlbumInfo item, final PhotoNewsHolder holder) {
		String photosNewText = null;
		String albumsNewText = null;
		final int group = item.getSortGroup();
		// ORDER_FIRST shows noIcon and noText, while group 0 shows the album and photo counts;
		// other groups hide both.
		final boolean no = group == AlbumInfo.ORDER_FIRST;
		final boolean newsGroup = group == 0;

		// Albums/photos count
		ViewUtils.setVisibleOrGone(holder.albumsCount, newsGroup);
		ViewUtils.setVisibleOrGone(holder.photosCount, newsGroup);

		ViewUtils.setVisibleOrGone(holder.noIcon, no);
		ViewUtils.setVisibleOrGone(holder.noText, no);

		if (newsGroup) {
			holder.albumsCount.setText(String.format("Albums: %d", item.albumCount));
			holder.photosCount.setText(String.format("Photos: %d", item.photoCount));
		}

		holder.newsFrom.setText(item.owner.name);
		if (item.lastDate == null)
			holder.newsDate.setVisibility(View.GONE);
		else {
			holder.newsDate.setText(DateFormatter.formatRelative(item.lastDate));
			holder.newsDate.setVisibility(View.VISIBLE);
		}

		// Each label stays null below 1 before going to setTextOrHide; for example, newsCount 4
		// gives "+4 new" in albumsText.
		if (item.newsCount >= 1)
			albumsNewText = String.format("+%d new", item.newsCount);
		ViewUtils.setTextOrHide(holder.albumsText, albumsNewText);

		if (item.newsTotal >= 1)
			photosNewText = String.format("+%d new", item.newsTotal);
		ViewUtils.setTextOrHide(holder.photosText, photosNewText);

		item.owner.image.show(holder.facePicture, getActivity(), true, true);
		holder.facePicture.setScaleType(ImageView.ScaleType.CENTER_CROP);

		return item;
	}

	@Override
	protected boolean matchesItem(final String filter, final AlbumInfo item) {
		return items.get(0) != item ? matchesUser(filter, item.owner) : false;
	}

	@Override
	protected View createItemView(final int position, final View convertView, final ViewGroup parent) {
		final AlbumInfo ai = getItem(position);
		if (ai == items.get(0))
			return getMyItemView(ai, convertView, parent);
		else
			return getNewsView(ai, convertView, parent);
	}
}
