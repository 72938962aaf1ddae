package com.jalnetor.yura.commons.util;

import android.content.Intent;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.callbacks.IntentHandler;

/**
 * Adds FLAG_ACTIVITY_CLEAR_TOP before the optional wrapped handler runs, so that handler may still
 * change it; ActivityNav then starts the intent once.
 */
class ClearTopIntentLauncher implements IntentHandler {

  private final MyActivity activity;
  private final IntentHandler modifier;

  ClearTopIntentLauncher(IntentHandler handler, MyActivity activity) {
    this.modifier = handler;
    this.activity = activity;
  }

  @Override
  public void handle(Intent intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (modifier != null)
      modifier.handle(intent);
  }
}
