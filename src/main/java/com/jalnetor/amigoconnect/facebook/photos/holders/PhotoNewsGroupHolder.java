/*
 * Extends the photo-news row with a group container and two buttons, "my albums" and "add album".
 * Both buttons share one click listener from the caller and carry string tags so that listener can
 * tell them apart.
 */
package com.jalnetor.amigoconnect.facebook.photos.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnetor.amigoconnect.R;

public class PhotoNewsGroupHolder extends PhotoNewsHolder {

    /**
     * These initializers run right after super(parent) returns, so findView already has the row to
     * search.
     */
    public final LinearLayout group = (LinearLayout) findView(R.id.photo_news_group);
    public final Button myAlbumsButton = (Button) findView(R.id.my_albums);
    public final Button addAlbumButton = (Button) findView(R.id.add_album);

    public PhotoNewsGroupHolder(View parent, View.OnClickListener onClick) {
        super(parent);

        myAlbumsButton.setOnClickListener(onClick);
        addAlbumButton.setOnClickListener(onClick);

        // The listener must compare against these exact tag strings, "myalbums" and "add";
        // renaming either one breaks that check.
        myAlbumsButton.setTag("myalbums");
        addAlbumButton.setTag("add");
    }

}
