/*
 * Splits guests into friends and non-friends.
 */
package com.jalnetor.amigoconnect.facebook.event.stats;

public enum FriendFilter {
	Friends, NotFriends,
}
