/*
 * Batch callback for AlbumPhotoTable.findPhotosForAlbums. Each call selects the album_photos rows
 * whose albumId is in the given id batch and appends them to the shared target list, with no owner
 * resolution.
 */
package com.jalnetor.amigoconnect.database.tables.albums;

import com.jalnetor.commons.functions.Callback;

import java.util.ArrayList;
import java.util.List;

class AlbumPhotosCallback implements Callback<List<String>> {
    final AlbumPhotoTable owner;
    private final List target;

    AlbumPhotosCallback(AlbumPhotoTable o, List list) {
        owner = o;
        target = list;
    }

    @Override
    public void call(List<String> idList) {
        ArrayList t = owner.createSelect()
                .whereIn("albumId", idList)
                .list();
        target.addAll(t);
    }
}
