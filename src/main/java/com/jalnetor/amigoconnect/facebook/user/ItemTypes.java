/*
 * String type values for items; FacebookUser sets userType on creation.
 */
package com.jalnetor.amigoconnect.facebook.user;

public interface ItemTypes {

	String userType = "user";
	String noteType = "note";
	String statusType = "status";
	String photoType = "photo";
	String videoType = "video";
}
