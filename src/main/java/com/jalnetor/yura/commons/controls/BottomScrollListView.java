/*
 * List view that stacks its rows from the bottom and always scrolls to the newest row, like a chat
 * transcript. Both constructors apply this setup through init.
 */
package com.jalnetor.yura.commons.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BottomScrollListView extends ListView {

	public BottomScrollListView(Context context) {
		super(context);
		init();
	}

	public BottomScrollListView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setStackFromBottom(true);
		setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}
}
