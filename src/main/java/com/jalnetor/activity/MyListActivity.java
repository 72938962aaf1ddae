/*
 * Activity that requires a ListView with id android.R.id.list. It attaches an optional
 * android.R.id.empty view to that list and routes item clicks to the onItemClick hook.
 */
package com.jalnetor.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MyListActivity extends MyActivity {
    ListView listView;

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        View emptyView = findViewById(android.R.id.empty);
        listView = (ListView) findViewById(android.R.id.list);

        if (listView == null) {
            throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
        }

        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }

        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    protected void onItemClick(ListView l, View v, int position, long id) {
    }

    public ListView getListView() {
        return listView;
    }

    private ListAdapter adapter;

    /**
     * Content must be set first, because listView is null until onContentChanged runs.
     */
    public void setListAdapter(ListAdapter adapter) {
        synchronized (this) {
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }
}
