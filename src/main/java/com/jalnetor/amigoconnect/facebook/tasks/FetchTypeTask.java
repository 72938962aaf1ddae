/*
 * Looks up the type of one NamedObject through a metadata Graph request and writes the result back
 * onto that same object. fetchType is the only step: it changes target in place and stores any
 * failure in the inherited exception field instead of throwing, so callers check that field
 * afterwards.
 */
package com.jalnetor.amigoconnect.facebook.tasks;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.JsonUtils;

import org.json.JSONObject;

public class FetchTypeTask extends Task {

	public NamedObject target;

	public FetchTypeTask(EventReceiver receiver, NamedObject target) {
		super(receiver);
		this.target = target;
	}

	@Override
	public String toString() {
		return String.format("%s %s", target, super.toString());
	}

	public void fetchType() {
		try {
			GraphRequest request = GraphRequest.getInstance();
			// Only id is requested, with metadata switched on; type is then read from the
			// top-level JSON.
			request.setFields("id");
			request.addParam("metadata", "1");

			JSONObject jObject = request.fetchJson(target.objectId);
			target.type = JsonUtils.optString(jObject, "type");

			Track.me("Dev", "Type %s [%s]: %s", target.name, target.objectId, target.type);
		} catch (Exception e) {
			// A failure before the assignment leaves target.type at its prior value.
			exception = e;
		}
	}

}
