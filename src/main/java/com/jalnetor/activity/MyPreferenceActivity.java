/*
 * PreferenceActivity base with its own component bus. Each activity result is passed, after the
 * framework handler, to the LoggingViews component taken from that bus.
 */
package com.jalnetor.activity;

import android.content.Intent;
import android.preference.PreferenceActivity;

import com.jalnetor.commons.inject.Bus;

public class MyPreferenceActivity extends PreferenceActivity {
    protected Bus components = new Bus();

    public Bus getComponents() {
        return components;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        components.get(LoggingViews.class).onActivityResult(requestCode, resultCode, data);
    }
}
