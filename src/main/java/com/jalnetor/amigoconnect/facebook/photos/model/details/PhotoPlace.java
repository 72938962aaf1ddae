/*
 * Holds a photo's place name, whether a location exists, and the list of PhotoTag entries; a clone
 * gets its own tag list.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.details;

import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class PhotoPlace implements Cloneable {

    public CharSequence name;
    public boolean locationExists;
    public List<PhotoTag> tags;

    @Override
    public String toString() {
        // The %b flags report whether the tag list exists, not how many tags it holds.
        return String.format("Place: %s. Tags: %b. LocExist: %b", name, tags != null, locationExists);
    }

    @Override
    public PhotoPlace clone() {
        try {
            PhotoPlace place = (PhotoPlace) super.clone();
            // super.clone shares the list reference, so the list goes through Lists.copy; a null
            // list stays null.
            if (tags != null)
                place.tags = Lists.copy(tags);
            return place;
        } catch (CloneNotSupportedException e) {
            // Since the class implements Cloneable this path is not expected, and wrapping it
            // keeps clone free of a checked exception.
            throw new RuntimeException(e);
        }
    }
}
