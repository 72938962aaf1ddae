package com.jalnetor.amigoconnect.facebook.linkclicks;

import android.view.View;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.tasks.FetchTypeTask;
import com.jalnetor.yura.commons.text.StringUtils;

public class LinkActions {

	/**
	 * Builds a FetchTypeTask for the link and queues it only when the link already has a type;
	 * otherwise the task is passed to runTask.
	 */
	public static void openLink(NamedObject link, ActivityWithProgress progress) {
		FetchTypeTask task = new FetchTypeTask(progress, link);
		if (StringUtils.isEmpty(link.type))
			progress.runTask(task);
		else
			progress.addPendingLoad(task);
	}

	/**
	 * The listener needs no stored reference because the view holds it after registration.
	 */
	public static void bindClick(View view, NamedObject link, ActivityWithProgress progress) {
		new ClickListener(view, link, progress);
	}
}
