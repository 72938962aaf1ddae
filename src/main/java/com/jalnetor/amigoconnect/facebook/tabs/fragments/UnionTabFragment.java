/*
 * Tab fragment bound to a model object held by its host activity. getUnionPage reads that model;
 * the first time it is missing, a toast shows the content name with a removed message and
 * onUnionMissing is called. clear runs the subclass's load task through the host activity.
 */
package com.jalnetor.amigoconnect.facebook.tabs.fragments;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.Toaster;

public abstract class UnionTabFragment<T extends ActivityUnionFragments<T1>, T1 extends NamedObject>
        extends TabsFragment {
    /**
     * Set once the model is found missing, so the toast and hook happen at most once per fragment
     * instance however often getUnionPage is called.
     */
    private boolean unionMissingReported = false;

    @Override
    public T getProgressActivity() {
        // Unchecked cast; it is correct only when the host really is a T.
        return (T) super.getProgressActivity();
    }

    public T1 getUnionPage() {
        T activity = getProgressActivity();
        NamedObject model;
        if (activity == null) {
            model = null;
        } else {
            model = activity.getModel();
            if (model == null && !unionMissingReported) {
                reportRemoved();
                unionMissingReported = true;
                onUnionMissing();
            }
        }
        // Unchecked cast; the result is null when detached or when the model is gone.
        return (T1) model;
    }

    private void reportRemoved() {
        T activity = getProgressActivity();
        if (activity != null) {
            // The toast text is the content's string, then " - ", then the already-removed string.
            String format = String.format("%s - %s", ResourceHelper.getString(activity.getContentId()),
                    ResourceHelper.getString(R.string.already_removed));
            Toaster.showToast(format);
        }
    }

    protected void onUnionMissing() {
    }

    @Override
    public void clear() {
        // A freshly built load task is passed to runTask, and null means there is nothing to
        // run.
        SafeTask createLoadTask = createLoadTask();
        if (createLoadTask != null)
            runTask(createLoadTask);
    }

    protected abstract SafeTask createLoadTask();
}
