package com.tallator.pdfeditor.model;

import android.content.Context;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * A promoted app, read from res/raw/more_apps.json: an Apps entry under the names the lists use.
 */
public class MoreApp extends Apps {
    public MoreApp(String package_name, String name, String info) {
        super(package_name, null, null, info, name, 0);
    }

    public String getPackage_name() {
        return getPkm();
    }

    public String getName() {
        return getTitle();
    }

    public String getInfo() {
        return getDes();
    }

    /**
     * The promoted apps that are not installed on this device.
     */
    public static ArrayList<MoreApp> getMoreAppNoInstall(Context context) {
        ArrayList<MoreApp> list = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.more_apps)) {
            JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (!Utils.checkInstalled(app.getString("package_name"), context)) {
                    list.add(new MoreApp(app.getString("package_name"), app.getString("name"), app.getString("info")));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read res/raw/more_apps.json", e);
        }
        return list;
    }

    /**
     * The first promoted app that is not installed, for the given ad placement.
     */
    public static MoreApp getInstance(Context context, String placement) {
        ArrayList<MoreApp> list = getMoreAppNoInstall(context);
        return list.isEmpty() ? null : list.get(0);
    }
}
