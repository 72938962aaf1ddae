/*
 * Refers to an album by its owner's id and an optional Photo, which the one-argument constructor
 * leaves null.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results2;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

public class AlbumRef {

    public final String ownerId;
    public final Photo album;

    public AlbumRef(FacebookUser owner) {
        this(owner, null);
    }

    public AlbumRef(FacebookUser owner, Photo album) {
        // Only the owner's id is kept, and a null owner throws NullPointerException here.
        ownerId = owner.objectId;
        this.album = album;
    }

}
