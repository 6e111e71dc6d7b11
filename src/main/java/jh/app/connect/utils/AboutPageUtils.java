/*
 * Checks whether a package is installed by asking the PackageManager for its info.
 * NameNotFoundException yields false, a successful lookup yields true, so the boxed result is
 * never null.
 */
package jh.app.connect.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AboutPageUtils {
    public static Boolean isAppInstalled(Context context, String packageName) {
        boolean app_installed;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
