/*
 * Numbered item with a page index and page size, plus int constants that tell status posts from
 * picture posts.
 */
package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;

public class PostType extends FacebookNumberedItem {

	public static int TYPE_STATUS = 0;
	public static int TYPE_PICTURE = 1;

	public int pageIndex;
	public int pageSize;

}
