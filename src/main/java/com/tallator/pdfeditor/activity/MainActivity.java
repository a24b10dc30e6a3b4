package com.tallator.pdfeditor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.adapter.PagerMainAdapter;
import com.tallator.pdfeditor.ads_center.AdUtils;
import com.tallator.pdfeditor.ads_center.Ads;
import com.tallator.pdfeditor.dialog.DialogRateApp;
import com.tallator.pdfeditor.partial.MoreAppPartial;
import com.tallator.pdfeditor.utils.Constans;

/**
 * The launcher: all PDFs, Recent and Favorites in a pager, with a search field for the page on screen.
 */
public class MainActivity extends AppCompatActivity {
    public static final String PRODUCT_ID = AdUtils.REMOVE_ADS;
    private static final int REQUEST_STORAGE = 1;

    private ViewPager mPager;
    private PagerMainAdapter mPagerAdapter;
    private MaterialSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constans.activity = this;
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_act_main);
        setSupportActionBar(toolbar);

        mPager = findViewById(R.id.pager_act_main);
        mPagerAdapter = new PagerMainAdapter(this, mPager);
        mPager.setAdapter(mPagerAdapter);

        searchView = findViewById(R.id.search_view_act_main);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mPagerAdapter.searchInList(newText);
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }

        Ads.victory(this);
        DialogRateApp.showRate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPagerAdapter.updateList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPagerAdapter.updateList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchView.setMenuItem(menu.findItem(R.id.menu_act_main__search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_act_main__more_app) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.more_apps)
                    .setView(new MoreAppPartial(this))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
