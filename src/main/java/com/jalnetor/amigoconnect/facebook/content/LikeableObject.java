/*
 * Named object whose liked flag picks its Like or Unlike label.
 */
package com.jalnetor.amigoconnect.facebook.content;

public class LikeableObject extends NamedObject {

	public boolean liked = false;

	public String getActionLabel() {
		return liked ? "Unlike" : "Like";
	}
}
