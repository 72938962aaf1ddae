/*
 * Maps clicks on the three album debug buttons to the matching AlbumsDebugPage actions by view
 * identity, throws for any other view, and dismisses the page's dialog afterwards.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class SimpleDebugClickListener implements View.OnClickListener {
	final AlbumsDebugPage owner;

	SimpleDebugClickListener(AlbumsDebugPage dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.albumsHolder.syncAlbumsButton) {
			owner.startAlbumSync();
		} else if (v == owner.albumsHolder.syncLastAlbumChangeButton) {
			owner.advanceFirstAlbum();
		} else if (v == owner.albumsHolder.syncAlbumsMarkReadButton) {
			owner.runDatabaseTask();
		} else {
			throw new RuntimeException();
		}

		owner.layoutHolder.dialog.dismiss();
	}
}
