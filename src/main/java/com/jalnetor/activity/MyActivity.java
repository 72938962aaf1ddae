/*
 * FragmentActivity base that tracks whether it has finished or been destroyed and forwards
 * lifecycle events to objects held in its components bus. The destroyed flag guards work posted
 * through runWhenAlive. onDestroy and activity results reach their matching component after the
 * framework call, while focus changes reach the BooleanCallback before it.
 */
package com.jalnetor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnetor.commons.inject.Bus;
import com.elmelia.callbacks.BooleanCallback;
import com.elmelia.callbacks.VoidCallback;

public class MyActivity extends FragmentActivity implements ActivityHost {
    protected boolean destroyed;
    protected Bus components = new Bus();

    public Bus getComponents() {
        return components;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Set after super.onDestroy, so a runnable posted through runWhenAlive that runs later is
        // skipped.
        destroyed = true;

        components.get(VoidCallback.class).call();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        components.get(BooleanCallback.class).accept(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean isClosed() {
        return destroyed;
    }

    @Override
    public void runWhenAlive(Runnable runnable) {
        Runnable r = new ActivityRunnable(this, runnable);
        runOnUiThread(r);
    }

    @Override
    public void finish() {
        // Set before super.finish, so queued runWhenAlive work is skipped from the moment finish
        // is called, even before onDestroy.
        destroyed = true;
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        components.get(LoggingViews.class).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <TView extends View> TView findView(View view, int id) {
        return (TView) view.findViewById(id);
    }
}
