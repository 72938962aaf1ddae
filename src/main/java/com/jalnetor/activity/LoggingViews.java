package com.jalnetor.activity;

import android.content.Intent;

/**
 * Component of a MyActivity or MyPreferenceActivity that receives the activity's results.
 */
public interface LoggingViews {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
