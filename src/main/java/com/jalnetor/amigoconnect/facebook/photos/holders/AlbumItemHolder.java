/*
 * Holds the widgets of one album row: a picture and five text fields for name, description,
 * location, count and date. Each is looked up once by its layout id in the constructor and kept in
 * a final field, so callers fill the row through these fields.
 */
package com.jalnetor.amigoconnect.facebook.photos.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class AlbumItemHolder extends ViewHolder {

    public final ImageView facePicture;
    public final TextView name;
    public final TextView location;
    public final TextView date;
    public final TextView description;
    public final TextView count;

    public AlbumItemHolder(View parent) {
        super(parent);

        // The lookups run after super(parent), which gives findView the row to search in.
        facePicture = (ImageView) findView(R.id.face_picture);
        name = (TextView) findView(R.id.albums_item_name);
        description = (TextView) findView(R.id.albums_item_desc);
        location = (TextView) findView(R.id.albums_item_loc);
        count = (TextView) findView(R.id.albums_item_count);
        date = (TextView) findView(R.id.albums_item_date);
    }
}
