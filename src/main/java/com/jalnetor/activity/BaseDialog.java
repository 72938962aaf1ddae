/*
 * Dialog base class that links itself to its host activity and gives subclasses a component bus, a
 * list click hook and typed view lookup. Each constructor passes its arguments to Dialog and then
 * calls bindActivity. bindActivity keeps the activity and its Bus when the Context is a MyActivity
 * or a MyPreferenceActivity. Window focus changes go first to the BooleanCallback held in this
 * dialog's own components and then to Dialog.
 */
package com.jalnetor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.events.UrlReloader;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.callbacks.BooleanCallback;
import com.elmelia.events.SubscriptionOwner;

public class BaseDialog extends Dialog {
    protected Activity activity;
    protected Bus activityComponents;
    protected Bus components = new Bus();

    protected UrlReloader service = Injector.get(UrlReloader.class);
    protected SubscriptionOwner helper = new SubscriptionOwner();

    public BaseDialog(Context context) {
        super(context);
        bindActivity(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        bindActivity(context);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        bindActivity(context);
    }

    /**
     * For any other Context, activity and activityComponents stay null, so subclasses must check
     * them before use.
     */
    private void bindActivity(Context context) {
        if (context instanceof MyActivity) {
            activity = (Activity) context;
            activityComponents = ((MyActivity) context).getComponents();
        } else if (context instanceof MyPreferenceActivity) {
            activity = (Activity) context;
            activityComponents = ((MyPreferenceActivity) context).getComponents();
        }
    }

    public Bus getComponents() {
        return components;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        components.get(BooleanCallback.class).accept(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    protected ListView setupListView() {
        // Returns null when the layout has no android.R.id.list. Otherwise clicks on that list are
        // routed to onItemClick along with this ListView.
        ListView listView = (ListView) findViewById(android.R.id.list);
        if (listView != null) {
            listView.setOnItemClickListener(new DialogItemClickListener(this, listView));
        }
        return listView;
    }

    /**
     * Empty hook for subclasses. It is called for each item click once setupListView has wired the
     * list.
     */
    protected void onItemClick(ListView l, View v, int position, long id) {
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int resId) {
        return (T) Lists.findView(this, resId);
    }

}
