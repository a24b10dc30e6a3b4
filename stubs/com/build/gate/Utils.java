// Stand-in for the maker's id helper (com.build.gate, not served): the app's string resource of the
// given name, or null.
package com.build.gate;

import android.app.Activity;

public class Utils {
    public static String getID(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return id == 0 ? null : activity.getString(id);
    }
}
