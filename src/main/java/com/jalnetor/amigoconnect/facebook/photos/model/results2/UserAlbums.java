/*
 * Pairs an owner's id with a list of album Photo objects; the one-argument constructor leaves the
 * list null.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results2;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class UserAlbums {

    public final String ownerId;
    public final List<Photo> albums;

    public UserAlbums(FacebookUser owner) {
        this(owner, null);
    }

    public UserAlbums(FacebookUser owner, List<Photo> albums) {
        // Only the owner's id is kept, and a null owner throws NullPointerException; the list is
        // stored as given.
        ownerId = owner.objectId;
        this.albums = albums;
    }

}
