/*
 * Captures the first child of the activity's scroll view as a bitmap, writes it as a PNG to a
 * folder on external storage and adds it to the media store. While it works, the screen is dimmed
 * and the buttons are hidden. The constructor looks up the views, and onPreExecute measures the
 * content and shows a dialog the back key cannot dismiss. doInBackground renders and saves, and
 * onPostExecute or onCancelled restores the screen. The saved path, or null on any failure,
 * reaches onPostExecute for the result toast.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.duoshou8.contractionrecorder.R;

import cn.elroria.upontu.contractionrecorder.util.TimeFormat;
import cn.elroria.upontu.contractionrecorder.util.TimeFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

class SaveScreenshotTask extends AsyncTask<Void, Void, String> {

    private ProgressBar progressBar;
    private ScrollView scrollView;
    Button setTimeButton;
    Button pickPhotoButton;
    Button takePhotoButton;
    private Dialog progressDialog;
    /**
     * The view and its size are read on the UI thread in onPreExecute. The background thread then
     * uses these stored values.
     */
    private View snapshotView;
    private int snapshotHeight;
    private int snapshotWidth;
    private RelativeLayout buttonLayout;
    final MyAchievementActivity activity;

    SaveScreenshotTask(MyAchievementActivity activity) {
        this.activity = activity;
        this.progressBar = (ProgressBar) activity.findViewById(R.id.my_achivement_progress_bar);
        this.scrollView = (ScrollView) activity.findViewById(R.id.my_achivement_scroll_view);
        this.buttonLayout = (RelativeLayout) activity.findViewById(R.id.btnLayout);
        this.setTimeButton = (Button) activity.findViewById(R.id.set_time_button);
        this.pickPhotoButton = (Button) activity.findViewById(R.id.pick_photo_button);
        this.takePhotoButton = (Button) activity.findViewById(R.id.take_photo_button);
    }

    @Override
    protected String doInBackground(Void... params) {
        String path = null;
        // Renders at the height and width measured in onPreExecute.
        Bitmap bitmap = activity.captureView(snapshotView, snapshotHeight, snapshotWidth);
        String screenshotDir = Environment.getExternalStorageDirectory() + "/宫缩记录器/";
        File bitmapDir = new File(screenshotDir);
        // An existing folder is reused. Otherwise mkdir creates only the last level of the path.
        // If that fails, no file is written and path stays null.
        if (bitmapDir.isDirectory() || bitmapDir.mkdir()) {
            // The file name comes from the current time in the TIMESTAMP format, with a .png
            // extension.
            String pictureName = TimeFormatter.format(new Date(), TimeFormat.TIMESTAMP) + ".png";
            File screenshot = new File(screenshotDir, pictureName);
            // Try-with-resources closes the stream on every path. Any exception, including one
            // from the media store insert after the PNG is written, returns null, so the failure
            // toast is shown.
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Screen", "screen");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return path;
            } catch (Exception e) {
                e.printStackTrace();
                return path;
            }
            // Set only after the write and the insert have both completed.
            path = screenshot.getAbsolutePath();
        }
        return path;
    }

    @Override
    protected void onPostExecute(String path) {
        // Reverses every change onPreExecute made: progress bar, dialog, dimming and hidden
        // buttons.
        progressBar.setVisibility(View.GONE);
        progressDialog.dismiss();
        scrollView.setAlpha(1.0f);
        buttonLayout.setAlpha(1.0f);
        setTimeButton.setVisibility(Button.VISIBLE);
        pickPhotoButton.setVisibility(Button.VISIBLE);
        takePhotoButton.setVisibility(Button.VISIBLE);
        if (path != null) {
            Toast.makeText(activity, "我的宫缩统计保存至" + path, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "无法保存", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCancelled(String path) {
        progressBar.setVisibility(View.GONE);
        progressDialog.dismiss();
        scrollView.setAlpha(1.0f);
        buttonLayout.setAlpha(1.0f);
    }

    @Override
    protected void onPreExecute() {
        snapshotView = scrollView.getChildAt(0);
        snapshotHeight = snapshotView.getHeight();
        snapshotWidth = snapshotView.getWidth();
        progressBar.setVisibility(View.VISIBLE);
        progressDialog = new Dialog(activity, android.R.style.Theme_Panel);
        // The dialog covers the screen while the save runs, and the back key cannot dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        scrollView.setAlpha(0.2f);
        buttonLayout.setAlpha(0.2f);
        setTimeButton.setVisibility(Button.GONE);
        pickPhotoButton.setVisibility(Button.GONE);
        takePhotoButton.setVisibility(Button.GONE);
    }
    
}
