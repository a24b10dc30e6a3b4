// Stand-in for MuPDF's outline screen (com.artifex.mupdf.viewer, not served): lists the "OUTLINE"
// extra, marks the entry of the "POSITION" page, and ends with RESULT_FIRST_USER + the tapped
// entry's page.
package com.artifex.mupdf.viewer;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;

public class OutlineActivity extends ListActivity {
    private ArrayList<Item> items;

    public static class Item implements Serializable {
        public String title;
        public int page;

        public Item(String title, int page) {
            this.title = title;
            this.page = page;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<Item>) getIntent().getSerializableExtra("OUTLINE");
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        int position = getIntent().getIntExtra("POSITION", 0);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).page <= position) {
                getListView().setSelection(i);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        setResult(RESULT_FIRST_USER + items.get(position).page);
        finish();
    }
}
