/*
 * Collects string ids in a list that starts empty, for one album, the Photo object.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results2;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class AlbumFids {

    public List<String> fids = Lists.create();
    public Photo album;

    @Override
    public String toString() {
        return String.format("Fids: %d. Album: %s", fids.size(), album);
    }

}
