/*
 * Routes item clicks to MyListActivity.onItemClick. It reads the activity's listView field at
 * click time instead of using the AdapterView parent.
 */
package com.jalnetor.activity;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MyListActivity activity;

    ListItemClickListener(MyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(activity.listView, view, position, id);
    }
}
