/*
 * Static helpers that end an activity with a result and launch other activities. Launch intents
 * are built against the Context from Injector, offered to an optional IntentHandler for extra
 * setup, then started through the given MyActivity. replaceActivity finishes the caller first and
 * goes through ClearTopIntentLauncher, so CLEAR_TOP is set before the caller's handler runs.
 */
package com.jalnetor.yura.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.callbacks.IntentHandler;

public class ActivityNav {

  public static final void finishWithCode(Activity me, int code) {
    if (me != null) {
      me.setResult(code);
      me.finish();
    }
  }

  public static final void finishOk(Activity me) {
    finishWithCode(me, Activity.RESULT_OK);
  }

  /**
   * Arguments are read as key, value pairs, so an even count is required; a null array finishes
   * with RESULT_OK and no data intent.
   */
  public static final void finishWithExtras(Activity me, String... tagsAndValues) {
    if (tagsAndValues == null) {
      me.setResult(Activity.RESULT_OK);
    } else {
      Intent intent = new Intent();
      if (tagsAndValues != null)
        for (int i = 0; i < tagsAndValues.length; i = i + 2)
          intent.putExtra(tagsAndValues[i], tagsAndValues[i + 1]);
      me.setResult(Activity.RESULT_OK, intent);
    }
    me.finish();
  }

  public static final void startActivity(MyActivity me, Class<?> clazz, IntentHandler handler) {
    // The intent targets the injected Context rather than me, while me still starts it.
    Context ctx = Injector.get(Context.class);
    Intent intent = new Intent(ctx, clazz);
    if (handler != null)
      handler.handle(intent);
    me.startActivity(intent);
  }

  public static final void startActivity(MyActivity me, Class<?> clazz) {
    startActivity(me, clazz, null);
  }

  public static final void replaceActivity(MyActivity me, Class<?> clazz) {
    replaceActivity(me, clazz, null);
  }

  public static final void replaceActivity(MyActivity me, Class<?> clazz, IntentHandler handler) {
    me.finish();
    startActivity(me, clazz, new ClearTopIntentLauncher(handler, me));
  }
}
