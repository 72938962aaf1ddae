/*
 * Looks up a running service by its class through ActivityManager.
 */
package com.jalnetor.yura.commons.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Context;

public class ServiceUtils {

  /** Находит запущенный сервис. */
  public static RunningServiceInfo findRunningService(Class<? extends Service> clazz, Context parent) {
    if (clazz == null)
      return null;
    ActivityManager manager = (ActivityManager) parent.getSystemService(Context.ACTIVITY_SERVICE);
    String name = clazz.getName();
    if (name == null)
      return null;
    // Integer.MAX_VALUE asks for every running service; the fully qualified class name is compared
    // with each entry's component, and the first match is returned, otherwise null.
    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
      if (name.equals(service.service.getClassName()))
        return service;
    return null;
  }

  /** Проверяет, запущен ли сервис. */
  public static boolean isServiceRunning(Class<? extends Service> clazz, Context parent) {
    return findRunningService(clazz, parent) != null;
  }
}
