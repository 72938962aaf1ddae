/*
 * Holds the three album debug buttons found in the given layout and binds each to one shared click
 * listener, so a single handler can tell them apart by comparing the clicked view with these
 * fields.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class AlbumsDebugButtons extends ViewHolder {
    public final Button syncAlbumsButton;
    public final Button syncLastAlbumChangeButton;
    public final Button syncAlbumsMarkReadButton;

    public AlbumsDebugButtons(View layout, View.OnClickListener listener) {
        super(layout);

        syncAlbumsButton = (Button) bind(R.id.debug_sync_albums, listener);
        syncLastAlbumChangeButton = (Button) bind(R.id.debug_sync_my_last_album_change, listener);
        syncAlbumsMarkReadButton = (Button) bind(R.id.debug_sync_albums_mark_read, listener);
    }
}
