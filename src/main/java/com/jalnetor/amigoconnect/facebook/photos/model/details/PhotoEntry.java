/*
 * Pairs a PhotoLikeInfo and a PhotoCommentInfo under one object; both start as new instances, and
 * the id given to the constructor is stored on the like info.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.details;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoCommentInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoLikeInfo;

public class PhotoEntry extends BaseObject {

    public PhotoLikeInfo user = new PhotoLikeInfo();
    public PhotoCommentInfo data = new PhotoCommentInfo();

    /**
     * The id goes to user.objectId, not to a field of the entry itself.
     */
    public PhotoEntry(String objectId) {
        user.objectId = objectId;
    }

    @Override
    public PhotoEntry clone() {
        return (PhotoEntry) super.clone();
    }

}
