/*
 * Renders a group doc's HTML subject in a web view, or a status message in a text view when there
 * is no subject to show. onLoad builds the view holder and then calls onTabShown at once, so
 * onTabShown returns early while the page is still null. isEmpty reports true only when the doc
 * exists and its subject is null, which is also the case in which onTabShown picks the loading
 * text. The highlight on tab 1 follows bit value 2 of the doc status.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.docview;

import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupDocViewActivity;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.views.GroupWebHolder;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.ViewUtils;

public class DocViewFragment extends
		UnionTabFragment<GroupDocViewActivity, GroupDoc> {
	private GroupWebHolder	docView;

	@Override
	protected void onLoad( Bundle savedInstanceState ) {
		// docView has to exist before onTabShown runs, because onTabShown reads its webView and
		// textView.
		docView = new GroupWebHolder(getProgressActivity());
		onTabShown();
	}

	@Override
	public void onTabShown() {
		GroupDoc doc = getUnionPage();
		if( doc == null )
			return;
		String subject = doc.subject;
		boolean isEmpty = StringUtils.isEmpty(subject);
		ViewUtils.setVisibleOrGone(docView.webView, !isEmpty);
		ViewUtils.setVisibleOrGone(docView.textView, isEmpty);
		if( isEmpty ) {
			int resId;
			// A null subject selects the loading text, and a non-null subject that
			// StringUtils.isEmpty accepts selects the empty text.
			if( doc.subject == null )
				resId = R.string.group_doc_loading;
			else
				resId = R.string.group_doc_empty;
			ResourceHelper.setTextFromRes(docView.textView, resId);
		} else {
			// Strip "(img:N)" placeholders before rendering
			Pattern imgRegex = Pattern
					.compile("\\x28img:[0-9]*?\\x29");
			Matcher matcher = imgRegex.matcher(subject);
			String newSubject = matcher.replaceAll("");
			// There is no base URL, and the cleaned subject is loaded as UTF-8 HTML.
			docView.webView.loadDataWithBaseURL(null, newSubject, "text/html",
					"utf-8", null);
		}

		// For status 3, 3 & 2 = 2, so tab 1 is highlighted; for status 1 the result is 0 and it is
		// not.
		ButtonStyles.setTabHighlight(getTabIndicator(), 1,
				(doc.status & 2) == 2);
	}

	@Override
	protected SafeTask createLoadTask() {
		return GroupUtils.createFragmentTask(this);
	}

	@Override
	public boolean isEmpty() {
		GroupDoc doc = getUnionPage();
		if( doc == null )
			return false;
		return doc.subject == null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_doc;
	}

}
