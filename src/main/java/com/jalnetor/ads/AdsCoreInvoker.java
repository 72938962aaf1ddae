/*
 * Shows ads in an activity or fragment panel only if the AdsCore class is present at run time.
 * That class is looked up once, when AdsCoreInvoker is initialized. Each show call finds the panel
 * by id and hands it, with the activity, to AdsCore.append.
 */
package com.jalnetor.ads;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.commons.utils.FacebookViews;

public class AdsCoreInvoker {
    private static final Class<?> adsCoreClass = loadClass("com.jalnetor.ads.AdsCore");

    public static void show(Fragment self, int adPanelId) {
        if (adsCoreClass != null) {
            Activity activity = self.getActivity();
            ViewGroup bar = findView(self, adPanelId);
            invokeAppend(activity, bar);
        }
    }

    private static ViewGroup findView(Fragment self, int resId) {
        // getView is null before the fragment's view is created. show must therefore be called
        // after that point, or findViewById throws NullPointerException.
        View view = self.getView();
        View v = view.findViewById(resId);
        return (ViewGroup) v;
    }

    public static void show(Activity self, int adPanelId) {
        if (adsCoreClass != null) {
            ViewGroup bar = findView(self, adPanelId);
            invokeAppend(self, bar);
        }
    }

    private static ViewGroup findView(Activity self, int resId) {
        View v = self.findViewById(resId);
        return (ViewGroup) v;
    }

    // Calls AdsCore.append reflectively, so the ads module stays optional.
    private static void invokeAppend(Activity activity, ViewGroup layout) {
        // The array pairs each parameter type with its value, in the order of append's parameters.
        FacebookViews.invokeStatic(adsCoreClass, "append", new Object[]{Activity.class, activity, ViewGroup.class, layout});
    }

    private static Class<?> loadClass(String className) {
        Class<?> clazz = null;
        // A missing class leaves clazz null, which turns both show methods into no-ops.
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
        }
        return clazz;
    }
}
