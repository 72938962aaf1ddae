/*
 * Base for tasks that fetch one JSON response and turn it into items of type T. execute runs
 * beforeRequest and requestData. When an object id was given, it then hands the whole response to
 * parseItem. Otherwise it feeds each element of the response's data array to parseItem and then
 * calls afterRequest. Subclasses must override requestData and parseItem, whose defaults throw.
 */
package com.jalnetor.amigoconnect.facebook.tasks.types.base;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ListTask<T> extends SafeTask {

	protected String userId;
	protected String objectId;
	protected List<T> items;
	/** Если задан objectId, ответ разбирается как один объект, а не как список */
	protected boolean useObjectId = false;

	public ListTask(String userId, String objectId, EventReceiver callback) {
		super(callback);
		this.userId = userId;
		this.objectId = objectId;
		// The mode is fixed here, so setting objectId later does not change it.
		useObjectId = !Strings.isEmpty(this.objectId);
		this.items = Lists.newList();
	}

	public ListTask(EventReceiver callback) {
		// With no object id, the task runs in list mode for the "me" user.
		this("me", null, callback);
	}

	public ListTask(String objectId, EventReceiver callback) {
		this("me", objectId, callback);
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	protected void execute() throws Exception {
		beforeRequest();
		JSONObject response = requestData();
		if (useObjectId)
			parseItem(response);
		else {
			parseItems(response);
			afterRequest();
		}
	}

	protected void parseItem(JSONObject json) throws Exception {
		throw new RuntimeException();
	}

	protected JSONObject requestData() throws Exception {
		throw new RuntimeException();
	}

	protected void parseItems(JSONObject response) throws Exception {
		JSONArray data = FacebookJsonParser.getData(response);
		for (int i = 0; i < data.length(); i++) {
			JSONObject json = data.getJSONObject(i);
			parseItem(json);
		}
	}

	protected void beforeRequest() {
	}

	protected void afterRequest() throws Exception {
	}

	@Override
	public String toString() {
		return String.format("UserId: %s. ObjId: %s. %s", userId, objectId, super.toString());
	}
}
