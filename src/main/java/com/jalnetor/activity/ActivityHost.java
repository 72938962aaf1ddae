/*
 * Lets callers find views, get a Context and schedule runWhenAlive work without depending on the
 * concrete activity class.
 */
package com.jalnetor.activity;

import android.content.Context;
import android.view.View;

public interface ActivityHost {
    void runWhenAlive(Runnable runnable);

    <T extends View> T findViewById(int id);

    Context getContext();
}
