/*
 * Routes item clicks from a dialog's list to BaseDialog.onItemClick. It passes the ListView
 * captured at construction rather than the AdapterView parent.
 */
package com.jalnetor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDialog dialog;
    private final ListView listView;

    DialogItemClickListener(BaseDialog dialog, ListView listView) {
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.onItemClick(listView, view, position, id);
    }
}
