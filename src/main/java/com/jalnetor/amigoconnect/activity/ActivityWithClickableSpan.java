/*
 * Routes a finished FetchTypeTask from the photo-loading callback to navigation. A target whose
 * type is "note" opens NoteViewActivity, a FacebookUser target opens UserActivity, and any other
 * task goes to ActivityWithProgress.
 */
package com.jalnetor.amigoconnect.activity;

import android.content.Intent;

import com.jalnetor.amigoconnect.facebook.tasks.FetchTypeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.notes.NoteViewActivity;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;

public abstract class ActivityWithClickableSpan extends ActivityWithProgress {
    @Override
    protected void onPhotoLoaded(final Task task) {
        // Only FetchTypeTask results count as span clicks. Every other task keeps the parent's
        // handling, so a subclass overriding this must call super to keep both paths.
        if (task instanceof FetchTypeTask)
            handleSpanClick((FetchTypeTask) task);
        else
            super.onPhotoLoaded(task);
    }

    public void handleSpanClick(final FetchTypeTask task) {
        String type = task.target.type;

        // The type string is checked before the instance check, so a target typed "note" opens the
        // note screen even if it is a FacebookUser. A target that matches neither branch opens
        // nothing.
        if ("note".equals(type)) {
            Intent intent = new Intent(this, NoteViewActivity.class);
            intent.putExtra("com.jalnetor.amigoconnect.extra.USER_ID", task.target.objectId);
            intent.putExtra("com.jalnetor.amigoconnect.extra.USER_NAME", task.target.name);
            if ("user".equals(type))
                intent.putExtra("com.jalnetor.amigoconnect.extra.TYPE", task.target.type);
            // This goes through ActivityWithMenu.startActivity, which also copies the account id
            // extra onto this intent.
            startActivity(intent);
        } else if (task.target instanceof FacebookUser)
            UserActivity.start(this, (FacebookUser) task.target);

    }
}
