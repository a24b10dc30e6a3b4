package com.tallator.pdfeditor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.artifex.mupdf.viewer.OutlineActivity;
import com.artifex.mupdf.viewer.ReaderView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.pdfhelper.PageAdapter;
import com.tallator.pdfeditor.utils.FileUtils;
import com.tallator.pdfeditor.utils.PathUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reader base: opens the intent's data URI into core and shows its pages in mDocView. The search
 * field moves to the next page that holds the submitted text; the outline's result moves to the
 * chosen page.
 */
public class BaseActivity extends AppCompatActivity {
    protected MuPDFCore core;
    protected ReaderView mDocView;
    protected FileInfo fileInfo;
    protected MaterialSearchView searchView;
    protected ArrayList<OutlineActivity.Item> mFlatOutline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_reader);
        Toolbar toolbar = findViewById(R.id.toolbar_act_base_reader);
        setSupportActionBar(toolbar);
        mDocView = findViewById(R.id.reader_view_act_base_reader);
        searchView = findViewById(R.id.search_view_act_base_reader);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchNextPage(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        Uri uri = getIntent().getData();
        String path = null;
        try {
            path = PathUtil.getPath(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            core = path != null ? new MuPDFCore(path) : new MuPDFCore(FileUtils.readBytes(this, uri), "application/pdf");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.cannot_open_file, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (path != null) {
            fileInfo = FileInfo.getInstanceFromUrl(path);
        }
        mDocView.setAdapter(new PageAdapter(this, core));
    }

    /**
     * Moves to the next page after the current one that holds the text, going round to the first.
     */
    private void searchNextPage(String query) {
        int count = core.countPages();
        int current = mDocView.getDisplayedViewIndex();
        for (int i = 1; i <= count; i++) {
            int page = (current + i) % count;
            try {
                if (core.searchPage(page, query)) {
                    mDocView.setDisplayedViewIndex(page);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, R.string.text_not_found, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode >= RESULT_FIRST_USER) {
            mDocView.setDisplayedViewIndex(resultCode - RESULT_FIRST_USER);
        }
    }
}
