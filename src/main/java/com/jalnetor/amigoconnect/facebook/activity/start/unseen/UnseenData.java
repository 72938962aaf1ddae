/*
 * Plain holder filled field by field in LoadUnseenTask.loadUnseen and read by RefreshTask; each
 * list stays null until it is assigned.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;

import java.util.List;

public class UnseenData {
	public List<Event> events;
	public List<Group> groups;
	public List<MessageThread> threads;
	public List<Photo> photos;
}
