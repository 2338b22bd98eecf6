/*
 * Stand-in for the Android support library's ActivityCompat (not served here): the permission
 * request, handed on to the framework, and the permission-result callback that WebViewActivity
 * implements.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * The answer comes to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
