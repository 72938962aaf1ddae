/*
 * Looks up the views of one inbox row once, at construction: sender name, text, date, notification
 * text and picture. The binding code can then fill them without searching the row again.
 */
package com.jalnetor.amigoconnect.facebook.messages.compose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class InboxItemHolder extends ViewHolder {
    public final TextView fromNameView;
    public final TextView textView;
    public final TextView dateView;
    public final TextView notifyTextView;
    public final ImageView facePictureView;

    public InboxItemHolder(View view) {
        super(view);
        fromNameView = (TextView) findView(R.id.inbox_item_from_name);
        textView = (TextView) findView(R.id.inbox_item_text);
        dateView = (TextView) findView(R.id.inbox_item_date);
        // Unlike the other ids here, these two have no inbox_item prefix. The picture id is also
        // used by the message row holder.
        notifyTextView = (TextView) findView(R.id.notify_text);
        facePictureView = (ImageView) findView(R.id.face_picture);
    }
}
