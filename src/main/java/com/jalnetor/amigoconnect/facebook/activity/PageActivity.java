/*
 * Shows a page's name, category, like counts and description. loadArguments binds and blanks the
 * views in PageViewHolder, and refresh submits a GraphRequestTask for userId. onPhotoLoaded passes
 * that task's JSON response to showPageInfo, which fills the views. A failure in submitting the
 * request or in reading the response opens ErrorActivity.
 */
package com.jalnetor.amigoconnect.facebook.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.facebook.tasks.GraphRequestTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import org.json.JSONObject;

public class PageActivity extends ActivityWithClickableSpan {

	/**
	 * Created together with the activity, before any view exists, so its view fields stay null
	 * until loadArguments assigns them.
	 */
	private PageViewHolder viewHolder = new PageViewHolder(this);

	@Override
	protected void onPhotoLoaded(Task task) {
		if (task instanceof GraphRequestTask)
			showPageInfo(((GraphRequestTask) task).getResponse());
		else
			super.onPhotoLoaded(task);
	}

	@Override
	protected String getTitleText() {
		CharSequence title = viewHolder.nameView.getText();
		String titleText = ResourceHelper.getString(R.string.title_page);
		boolean isEmpty = StringUtils.isEmpty(title);
		// With a title string T and a name N this returns "T N"; an empty or unset name yields T
		// alone.
		return isEmpty ? titleText : String.format("%s %s", titleText, title.toString());
	}

	@Override
	public void refresh() {
		try {
			runTask(new GraphRequestTask(userId, this));
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.page;
	}

	@Override
	protected void loadArguments(Bundle b) {
		viewHolder.categoryView = (TextView) findViewById(R.id.page_category);
		viewHolder.nameView = (TextView) findViewById(R.id.page_name);
		viewHolder.likesView = (TextView) findViewById(R.id.page_likes);
		viewHolder.webView = (WebView) findViewById(R.id.page_webview);
		viewHolder.categoryView.setText(null);
		viewHolder.nameView.setText(null);
		viewHolder.likesView.setText(null);
	}

	@Override
	public boolean isLoading() {
		return true;
	}

	private void showPageInfo(JSONObject object) {
		try {
			// getString throws if "name" or "category" is missing. ErrorActivity then opens, and
			// any view already set keeps its new text.
			viewHolder.nameView.setText(object.getString("name"));
			getTitleText();
			viewHolder.categoryView.setText(object.getString("category"));
			int likes = JsonUtils.optInteger(object, "likes");
			int talkingAbout = JsonUtils.optInteger(object, "talking_about_count");
			String likesTitle = ResourceHelper.getString(R.string.page_likes);
			// The page_likes string must take two integer arguments: the likes first, the
			// talking-about count second.
			viewHolder.likesView.setText(String.format(likesTitle, likes, talkingAbout));
			String html = JsonUtils.optString(object, "description");
			// The first non-empty value of description, bio and personal_info is used.
			if (StringUtils.isNullOrEmpty(html))
				html = JsonUtils.optString(object, "bio");
			if (StringUtils.isNullOrEmpty(html))
				html = JsonUtils.optString(object, "personal_info");
			// Escaping the text and turning newlines into <br> makes the WebView show it
			// literally, with its line breaks. For example, "a<b\nc" becomes "a&lt;b<br>c".
			if (!StringUtils.isNullOrEmpty(html))
				html = TextUtils.htmlEncode(html).replace("\n", "<br>");
			viewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}
}
