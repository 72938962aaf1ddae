/*
 * The reply and invite states a guest or the user can hold for an event.
 */
package com.jalnetor.amigoconnect.facebook.event.model;

public enum GuestStatus {
	Attending, Unsure, Declined, NotReply, Invited, FriendsToInvite, NotInvited,
}
