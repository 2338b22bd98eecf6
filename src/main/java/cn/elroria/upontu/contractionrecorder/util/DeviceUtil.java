package cn.elroria.upontu.contractionrecorder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import cn.elroria.upontu.contractionrecorder.ContractionRecorder;

public class DeviceUtil {

    /**
     * The manufacturer, capitalised, and the model, e.g. "Samsung SM-G9300".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            // Only the first letter is raised. For example, "acme" becomes "Acme".
            manufacturer = Character.toUpperCase(manufacturer.charAt(0)) + manufacturer.substring(1);
        }
        return manufacturer + " " + Build.MODEL;
    }

    /**
     * The id of the running download, kept in the app's preferences. Throws a NullPointerException
     * while the application has not been created.
     */
    public static long getDownloadId() {
        // -1 when no download has been stored.
        return downloadPreferences().getLong("ID", -1);
    }

    public static void setDownloadId(long id) {
        // commit writes at once, so the id is stored when this returns.
        downloadPreferences().edit().putLong("ID", id).commit();
    }

    private static SharedPreferences downloadPreferences() {
        return ContractionRecorder.getAppContext().getSharedPreferences("DOWNLOAD", Context.MODE_PRIVATE);
    }

    /**
     * The file of that name in the public Downloads folder, where WebViewActivity downloads.
     */
    public static File getDownloadFile(String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    /**
     * The cached image file of an ad's image url, in the app's cache folder "ads"; null for an
     * emptied ad.
     */
    public static File getAdImageFile(String imgUrl) {
        // A url whose path has no segment also gives null here.
        String name = TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl).getLastPathSegment();
        if (name == null) {
            return null;
        }
        // This only names the file. The "ads" folder is not created here.
        return new File(new File(ContractionRecorder.getAppContext().getCacheDir(), "ads"), name);
    }
}
