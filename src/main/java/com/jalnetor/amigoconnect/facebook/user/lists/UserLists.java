/*
 * Holds two user lists as public fields: users and pending users.
 */
package com.jalnetor.amigoconnect.facebook.user.lists;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.List;

public class UserLists {
    public List<FacebookUser> users;
    public List<FacebookUser> pendingUsers;
}
