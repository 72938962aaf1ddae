/*
 * Overloads for adding items to an Android Menu. Each one ends in the five- or six-argument form,
 * which calls menu.add with group id 0 and skips the icon or the show-as-action setting when given
 * -1. Title-only overloads pass a null or resource-loaded title, and show-as-action is applied
 * through ActionBarUtils.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.commons.utils.ActionBarUtils;
import com.jalnetor.yura.commons.ResourceHelper;

public class MenuItemHelper {

    public static MenuItem addMenuItem(Menu menu, int id, int showAsAction) {
        // Passes id as both the icon resource and the item id, with a null title.
        return addMenuItem(menu, id, null, id, showAsAction);
    }

    public static MenuItem addMenuItem(Menu menu, int titleAndId) {
        return addMenuItem(menu, titleAndId, -1);
    }

    /**
     * titleAndId is passed as both the icon resource and the item id, and iconName is used as the
     * title text.
     */
    public static MenuItem addMenuItem(Menu menu, int titleAndId, String iconName, int showAsAction) {
        return addMenuItem(menu, titleAndId, iconName, titleAndId, showAsAction);
    }

    public static MenuItem addMenuItem(Menu menu, int id, int titleId, int showAsAction) {
        String title = ResourceHelper.getString(titleId);
        return addMenuItem(menu, id, title, id, showAsAction);
    }

    public static MenuItem addMenuItem(Menu menu, int titleAndId, String iconName) {
        return addMenuItem(menu, titleAndId, iconName, -1);
    }

    /**
     * resIcon -1 means no icon is set.
     */
    public static MenuItem addMenuItem(Menu menu, String title, int id, int showAsAction) {
        return addMenuItem(menu, -1, title, id, showAsAction);
    }

    public static MenuItem addMenuItem(Menu menu, String title, int id) {
        return addMenuItem(menu, title, id, -1);
    }

    public static MenuItem addMenuItem(Menu menu, int resIcon, String title, int id, int showAsAction) {
        MenuItem item = menu.add(0, id, 0, title);

        if (resIcon != -1) {
            item.setIcon(resIcon);
        }

        if (showAsAction != -1) {
            setShowAsAction(item, showAsAction);
        }

        return item;
    }

    public static MenuItem addMenuItem(Menu menu, int group, int resIcon, String title, int id, int showAsAction) {
        // group is passed to menu.add as its third argument, the order, while the menu group id
        // stays 0.
        MenuItem item = menu.add(0, id, group, title);

        if (resIcon != -1) {
            item.setIcon(resIcon);
        }

        if (showAsAction != -1) {
            setShowAsAction(item, showAsAction);
        }

        return item;
    }

    private static void setShowAsAction(MenuItem item, int showAsAction) {
        ActionBarUtils.setShowAsAction(item, showAsAction);
    }

}
