/*
 * Stand-in for the Android support library's permission helper (not served here): the permission
 * check and request MyAchievementActivity calls, handed on to the framework.
 */
package android.support.v4.a;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    /**
     * Permission check: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * Permission request; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
