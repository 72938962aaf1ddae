/*
 * Groups PhotoUpdate lists by a string user key for one album; the map starts empty and is filled
 * elsewhere.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.results2;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagIndex {

    public Photo album;
    public Map<String, List<PhotoUpdate>> tagsByUser = new HashMap<String, List<PhotoUpdate>>();

}
