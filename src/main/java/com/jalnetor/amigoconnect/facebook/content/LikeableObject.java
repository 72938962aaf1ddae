package com.jalnetor.amigoconnect.facebook.content;

public class LikeableObject extends NamedObject {

	public boolean like = false;

	public String getActionLabel() {
		// Offers the opposite action, so a liked object shows "Unlike".
		return like ? "Unlike" : "Like";
	}
}
