/*
 * Holds the widgets of one photo-news row: the sender's picture, sender and date texts, album and
 * photo counts with their label texts, and the noIcon and noText pair. All of them are looked up
 * by layout id in field initializers, and PhotoNewsGroupHolder inherits them.
 */
package com.jalnetor.amigoconnect.facebook.photos.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class PhotoNewsHolder extends ViewHolder {

    public final ImageView facePicture = (ImageView) findView(R.id.face_picture);
    public final TextView newsFrom = (TextView) findView(R.id.photo_news_from);
    public final TextView newsDate = (TextView) findView(R.id.photo_news_date);
    public final TextView albumsCount = (TextView) findView(R.id.photo_news_albums_count);
    public final TextView photosCount = (TextView) findView(R.id.photo_news_photos_count);
    public final ImageView noIcon = (ImageView) findView(R.id.photo_news_no_icon);
    public final TextView noText = (TextView) findView(R.id.photo_news_no_text);
    public final TextView albumsText = (TextView) findView(R.id.photo_news_albums);
    public final TextView photosText = (TextView) findView(R.id.photo_news_photos);

    /**
     * Only delegates to the base class; Java runs the field initializers after super returns, so
     * every field is set once construction finishes.
     */
    public PhotoNewsHolder(View parent) {
        super(parent);
    }

}
