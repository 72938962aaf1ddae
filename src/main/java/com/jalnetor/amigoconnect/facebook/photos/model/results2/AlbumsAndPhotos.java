/*
 * Bundles a list of album Photo objects with a list of PhotoUpdate items, both passed through
 * Lists.copy in the constructor.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results2;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class AlbumsAndPhotos {

    public List<Photo> albums;
    public List<PhotoUpdate> photos;

    public AlbumsAndPhotos(List<Photo> albums, List<PhotoUpdate> photos) {
        // Kept as copies rather than the caller's references, so later changes to the caller's
        // lists do not reach these fields.
        this.albums = Lists.copy(albums);
        this.photos = Lists.copy(photos);
    }

}
