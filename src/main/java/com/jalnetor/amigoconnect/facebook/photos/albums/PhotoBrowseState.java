/*
 * Holds the lists that removePhoto returns, plus the index to select next; it is -1 when nothing
 * matched or the list became empty.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums;

import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;

import java.util.List;

public class PhotoBrowseState {
	
	public List<Photo> albums;
	public List<PhotoUpdate> photos;
	
	public int selectedIndex = -1;

}
