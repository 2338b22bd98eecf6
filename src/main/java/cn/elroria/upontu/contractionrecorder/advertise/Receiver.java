/*
 * Broadcast receiver that installs an APK once its download finishes. It reads the download id
 * stored by WebViewActivity.downloadFile through DeviceUtil and queries DownloadManager for that
 * id. On success it opens the package installer on the file named by the download's title; any
 * other status is only logged.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import cn.elroria.upontu.contractionrecorder.util.DeviceUtil;

public class Receiver extends BroadcastReceiver {
    private static final String tag = Receiver.class.getSimpleName();

    private void installApk(Context context, String fileName) {
        Intent intent = new Intent();
        File apkFile = DeviceUtil.getDownloadFile(fileName);
        // Nothing is launched if the file named by the title does not exist.
        if (apkFile.exists()) {
            // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId;
        try {
            downloadId = DeviceUtil.getDownloadId();
        } catch (NullPointerException e) {
            // With no stored id there is no download to check, so the broadcast is ignored.
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // The title is the URL's last path segment set by downloadFile, so it doubles as
                // the file name.
                installApk(context, c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)));
            } else {
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                Log.d(tag, "Download not correct, status [" + status + "] " + "reason [" + reason + "]");
            }
        }
        c.close();
    }
}
