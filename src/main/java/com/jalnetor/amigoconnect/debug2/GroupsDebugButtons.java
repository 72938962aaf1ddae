/*
 * Collects the group debug controls from the layout: the four buttons share one click listener,
 * while the unseen-post checkbox is only looked up, so it gets no listener and its state is read
 * through this field.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class GroupsDebugButtons extends ViewHolder {
    public final Button markReadButton;
    public final Button syncButton;
    public final Button unseenButton;
    public final Button markChangeButton;
    public final CheckBox unseenPostCheckBox;

    public GroupsDebugButtons(View layout, View.OnClickListener listener) {
        super(layout);
        markReadButton = (Button) bind(R.id.debug_mark_read_groups, listener);
        syncButton = (Button) bind(R.id.debug_sync_groups, listener);
        unseenButton = (Button) bind(R.id.debug_groups_unseen, listener);
        markChangeButton = (Button) bind(R.id.debug_mark_groups_change, listener);
        unseenPostCheckBox = (CheckBox) findView(R.id.debug_groups_unseen_post);
    }
}
