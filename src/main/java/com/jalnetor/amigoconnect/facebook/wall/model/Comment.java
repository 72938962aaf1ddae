/*
 * Comment model holding the author, date, likers, an int like count and a hidden flag that starts
 * false. toString formats the date to the minute and appends the base object's text.
 */
package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.LikeableObject;

import java.util.Date;
import java.util.List;

public class Comment extends LikeableObject {

	public FacebookUser from;
	public Date date;
	public List<FacebookUser> likers;
	public int likeCount;
	public boolean hidden = false;

	@Override
	public String toString() {
		return String.format("From: %s. Likes: %s. UserLikes: %b. Date: %s. Msg: %s", from, likeCount, liked,
				DateUtils2.formatMinute(date), super.toString());
	}

}
