/*
 * Looks up the views of one message row and attaches the caller's listeners to its retry and
 * remove buttons. What those buttons do is decided entirely by the caller.
 */
package com.jalnetor.amigoconnect.facebook.messages.compose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class MessageItemHolder extends ViewHolder {
    public final TextView fromName;
    public final ImageView facePicture;
    public final TextView dateView;
    public final TextView textView;
    public final Button retryButton;
    public final Button removeButton;
    public final ProgressBar progressBar;

    /**
     * The two listeners are attached as given. A null one leaves its button with no click handler.
     */
    public MessageItemHolder(View view,
                             View.OnClickListener retry,
                             View.OnClickListener remove) {
        super(view);
        fromName = (TextView) findView(R.id.message_item_from_name);
        facePicture = (ImageView) findView(R.id.face_picture);
        dateView = (TextView) findView(R.id.message_item_date);
        textView = (TextView) findView(R.id.message_item_text);
        retryButton = (Button) findView(R.id.retry);
        removeButton = (Button) findView(R.id.remove);
        // The progress bar and both buttons are only looked up here. Their visibility is left to
        // whatever code binds the row.
        progressBar = (ProgressBar) findView(R.id.progress);

        retryButton.setOnClickListener(retry);
        removeButton.setOnClickListener(remove);
    }
}
