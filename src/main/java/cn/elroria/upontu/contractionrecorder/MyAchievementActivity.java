/*
 * Builds a shareable report screen with a birth-time phrase, a photo and charts that background
 * tasks fill in; onCreate fades the content behind a non-cancellable dialog, and finishLoading
 * restores it. The birth time and photo path are kept in the MY_ACHIEVEMENT preferences under TIME
 * and PHOTO. A photo comes from the camera (request code 3) or the gallery (request code 4), and
 * decodePhoto turns it upright and scales it before it is shown and stored. Saving or sharing
 * first passes checkBeforeExport, which asks for a missing time or photo. Storage permission
 * results come back to onRequestPermissionsResult under codes 0 for saving, 1 for sharing and 2
 * for picking.
 */
package cn.elroria.upontu.contractionrecorder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.duoshou8.contractionrecorder.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class MyAchievementActivity extends AppCompatActivity {
    /**
     * Loaded once in onCreate from the app assets and reused by the phrase views, so it must be
     * set before showBornPhrase runs.
     */
    Typeface typeface;
    /**
     * Created and shown in onCreate and dismissed in finishLoading, which relies on onCreate
     * having set it.
     */
    private Dialog progressDialog;
    /**
     * Path of the file the camera is told to write to; createImageFile sets it,
     * onSaveInstanceState and onCreate keep it across recreation, and onActivityResult reads it
     * when request code 3 returns.
     */
    private String photoPath;
    final ArrayList items = new ArrayList<>();
    private static final String logTag = MyAchievementActivity.class.getSimpleName();

    /**
     * Draws the view's background, or plain white when it has none, onto a new ARGB_8888 bitmap,
     * then draws the view itself on top. Note that height comes before width in the parameters.
     * Anything of the view outside the given size is cut off by the bitmap bounds.
     */
    final Bitmap captureView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Loads the image file, rotates it upright from its EXIF orientation, then scales it to 80% of
     * the screen width. Returns null on any failure. If task is non-null the error goes to that task,
     * otherwise it is only logged.
     */
    Bitmap decodePhoto(String imagePath, PhotoLoadTask task) {
        if (TextUtils.isEmpty(imagePath)){
            return null;
        }
        File imageFile = new File(imagePath);
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }

        Bitmap bitmap =
                BitmapFactory.decodeFile(
                        imageFile.getAbsolutePath()
                );
        // BitmapFactory returns null when the file cannot be decoded as an image.
        if (bitmap == null) {
            if (task != null) {
                task.setErrorMessage("Unkown Error...");
            } else {
                Log.i(logTag,"Unkown Error...");
            }
            return null;
        }

        // The screen width is read here and is used only for the final scale step.
        Display screen = this.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        screen.getSize(screenSize);

        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(imagePath);
        } catch (IOException e) {
            if (task != null) {
                task.setErrorMessage("Unkown Error....");
            } else {
                Log.i(logTag,"Unkown Error....");
            }
            return null;
        }
        // A photo without an orientation tag is read as NORMAL and is left unrotated.
        int orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
        );

        Matrix matrix = new Matrix();
        // Only the four pure rotations are accepted; mirrored or transposed orientation values
        // reach default, and the whole decode returns null.
        switch (orientation) {
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                if (task != null) {
                    task.setErrorMessage("Unkown Error.....");
                } else {
                    Log.i(logTag,"Unkown Error.....");
                }
                return null;
        }
        // Applies the rotation with filtering for smoother edges. After a 90 or 270 degree turn
        // the width and height are swapped, which is why the scale below uses the new width.
        bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true
        );

        if (bitmap == null) {
            if (task != null) {
                task.setErrorMessage("Unkown Error......");
            } else {
                Log.i(logTag,"Unkown Error......");
            }
            return null;
        }

        matrix = new Matrix();
        // The scale makes the width 80% of the screen width: a 1080 px wide screen and a 3024 px
        // wide photo give 0.8 * 1080 / 3024 ≈ 0.286, so the result is about 864 px wide. A
        // narrower photo is enlarged instead, and the height keeps the same ratio.
        float scale = 0.8f * screenSize.x / bitmap.getWidth();
        matrix.postScale(scale, scale);
        // This second pass is unfiltered, so the scaling uses nearest-neighbour sampling.
        bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                false
        );
        if (bitmap == null) {
            if (task != null) {
                task.setErrorMessage("Unkown Error.......");
            } else {
                Log.i(logTag,"Unkown Error.......");
            }
            return null;
        }

        return bitmap;
    }
    /**
     * Expects a non-null bitmap. The background frame is background8 for landscape and background4
     * otherwise, so a square image counts as portrait.
     */
    void showPhoto(Bitmap bitmap) {
        ImageView bornPhotoView = (ImageView) this.findViewById(R.id.born_photo_image);
        ImageView bornPhotoBackgroundView = (ImageView) this.findViewById(R.id.born_photo_background);
        bornPhotoView.setImageBitmap(bitmap);

        if (bitmap.getWidth() > bitmap.getHeight()) {
            bornPhotoBackgroundView.setImageResource(R.drawable.background8);
        } else {
            bornPhotoBackgroundView.setImageResource(R.drawable.background4);
        }
    }
    /**
     * Export goes ahead only when both TIME and PHOTO are stored. The time is checked first, so a
     * user missing both sees only the time dialog. The shareImage flag picks the dialog text, is
     * handed to the listeners that may continue without the missing item, and decides between
     * shareImage and saveReportImage at the end.
     */
    private void checkBeforeExport(boolean shareImage) {
        String bornTime = getSharedPreferences("MY_ACHIEVEMENT", MODE_PRIVATE).getString("TIME", "");
        if (TextUtils.isEmpty(bornTime)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.my_achievement_no_time_set_dialog_title)
                    .setMessage(shareImage ?
                            R.string.my_achievement_no_time_set_dialog_message_for_share
                            :
                            R.string.my_achievement_no_time_set_dialog_message_for_save)
                    .setPositiveButton(
                            R.string.my_achievement_no_time_set_dialog_message_positive_button,
                            new SetTimeClickListener(this))
                    .setNegativeButton(
                            R.string.my_achievement_no_time_set_dialog_message_negative_button,
                            new ContinueWithoutTimeListener(this, shareImage))
                    .show();
        } else {
            // Only the stored string is checked, not whether the file still exists; this local
            // shadows the photoPath field.
            String photoPath = getSharedPreferences("MY_ACHIEVEMENT", MODE_PRIVATE).getString("PHOTO", "");
            if (TextUtils.isEmpty(photoPath)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.my_achievement_no_photo_set_dialog_title)
                        .setMessage(shareImage ?
                                R.string.my_achievement_no_photo_set_dialog_message_for_share
                                :
                                R.string.my_achievement_no_photo_set_dialog_message_for_save)
                        .setPositiveButton(R.string.my_achievement_take_photo_button, new TakePhotoClickListener(this))
                        .setNegativeButton(R.string.my_achievement_pick_photo_button, new PickPhotoClickListener(this))
                        .setNeutralButton(R.string.my_achievement_no_photo_set_dialog_message_neutral_button, new SkipPhotoClickListener(this, shareImage))
                        .show();
            } else {
                if (shareImage) {
                    shareImage();
                } else {
                    saveReportImage();
                }
            }
        }
    }
    /**
     * Sets the phrase at once from the stored TIME, with a question-mark placeholder when none is
     * stored; TimeSetListener writes the same template when a new time is picked.
     */
    private void showBornPhrase() {
        String bornTime = getSharedPreferences("MY_ACHIEVEMENT", MODE_PRIVATE).getString("TIME", "");
        bornTime = TextUtils.isEmpty(bornTime) ? "????-??-?? ??:??" : bornTime;
        TextView bornPhraseTextView;
        bornPhraseTextView = (TextView) this.findViewById(R.id.born_phrase_text_view);
        bornPhraseTextView.setTypeface(typeface);
        bornPhraseTextView.setText(
                String.format(
                        "但是，这一切我都扛过来了\n%s\n我的宝宝来到世上",
                        bornTime));
    }
    /**
     * With storage permission the screenshot task starts at once. Otherwise the request uses code
     * 0, and a grant for that code in onRequestPermissionsResult starts the same task.
     */
    final void saveReportImage() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED) {
            (new SaveScreenshotTask(this)).execute();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0
            );
        }
    }

    /**
     * Opens the share board limited to the three listed platforms; ShareBoardCallback handles
     * whatever follows once a platform is chosen.
     */
    final void shareImage() {
        new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA
                )
                .setShareboardclickCallback(new ShareBoardCallback(this))
                .open();

    }
    /**
     * createTempFile adds a random part between prefix and suffix, so two shots in the same second
     * still get different files in the app's external pictures folder. Storing the path in the
     * field is the side effect that takePhoto and the camera result depend on.
     */
    private File createImageFile() throws IOException {
        String ts =
                new java.text.SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        new java.util.Date()
                );
        String imageFileName = "PNG_" + ts;
        File imageFile = File.createTempFile(imageFileName, ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }
    /**
     * Undoes the loading state set up in onCreate: it hides the progress bar and its text,
     * dismisses the blocking dialog and brings the faded content back to full opacity, then logs
     * the display event.
     */
    protected void finishLoading() {

        ProgressBar progressBar = (ProgressBar)
                this.findViewById(R.id.my_achivement_progress_bar);
        ScrollView svw = (ScrollView) findViewById(R.id.my_achivement_scroll_view);

        RelativeLayout buttonGroup = (RelativeLayout) findViewById(R.id.btnLayout);

        progressBar.setVisibility(View.GONE);
        TextView progressBarText = (TextView)
                this.findViewById(R.id.my_achivement_progress_bar_text);
        progressBarText.setVisibility(View.GONE);
        this.progressDialog.dismiss();
        svw.setAlpha(1.0f);
        buttonGroup.setAlpha(1.0f);
        //记录我的总表
        MobclickAgent.onEvent(this, "my_achive_display");
    }

    /**
     * Camera results use request code 3 and gallery results use code 4. In both cases PHOTO is
     * stored only if decodePhoto succeeds, so a failed decode leaves the previous photo on screen
     * and in preferences.
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap;
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // The camera writes to the file given in EXTRA_OUTPUT, so the path comes from
                    // the field rather than from data, which may be null here.
                    bitmap = decodePhoto(photoPath, null);
                    if (bitmap != null) {
                        showPhoto(bitmap);
                        SharedPreferences sp = getSharedPreferences("MY_ACHIEVEMENT", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("PHOTO", photoPath);
                        // commit writes synchronously, so PHOTO is on disk before the next export
                        // check reads it.
                        editor.commit();
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns a content URI; its DATA column is queried for a file path
                    // that decodePhoto and ExifInterface can open.
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};

                    Cursor cursor =
                            getContentResolver().query(
                                    uri,
                                    proj,
                                    null,
                                    null,
                                    null
                            );

                    // No cursor, no row or no data column leaves photoPath null, and nothing is
                    // shown or stored.
                    String photoPath = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) != -1) {
                            photoPath = cursor.getString(
                                    cursor.getColumnIndex(proj[0])
                            );
                        }
                        cursor.close();
                    }

                    bitmap = decodePhoto(photoPath, null);
                    if (bitmap != null) {
                        showPhoto(bitmap);
                        SharedPreferences sp = getSharedPreferences("MY_ACHIEVEMENT", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("PHOTO", photoPath);
                        editor.commit();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_achievement);
        // The screen may be rebuilt while the camera is in front; the photo path comes back here.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("PHOTO_PATH");
        }
        //隐藏ActionBar的标题
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        //设置背景为白色
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置自定义的ActionBar
        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionBarView = inflater.inflate(R.layout.activity_my_achievement_action_bar, null);
        this.getSupportActionBar().setCustomView(customActionBarView);
        //Set 'show custom' 显示我们自定义的ActionBar
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        //设置左右padding为0
        ((Toolbar)customActionBarView.getParent()).setContentInsetsAbsolute(0, 0);

        // Loaded before any text view uses it, including showBornPhrase below.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/msyh.ttf");

        TextView textView;
        textView = (TextView) this.findViewById(R.id.percent_phrase);
        textView.setTypeface(typeface);
        textView = (TextView) this.findViewById(R.id.trythis_phrase);
        textView.setTypeface(typeface);
        textView = (TextView) this.findViewById(R.id.adver_phrase);
        textView.setTypeface(typeface);

        ScrollView sv = (ScrollView) this.findViewById(R.id.my_achivement_scroll_view);
        sv.setVerticalScrollBarEnabled(false);
        sv.setHorizontalScrollBarEnabled(false);
        ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.my_achivement_progress_bar);
        ScrollView svw = (ScrollView) findViewById(R.id.my_achivement_scroll_view);
        RelativeLayout buttonGroup = (RelativeLayout) findViewById(R.id.btnLayout);
        progressBar.setVisibility(View.VISIBLE);
        TextView progressBarText = (TextView) this.findViewById(R.id.my_achivement_progress_bar_text);
        progressBarText.setVisibility(View.VISIBLE);
        // A non-cancellable panel dialog sits over the screen while the content is faded to 20%
        // opacity. Only finishLoading dismisses it and restores full opacity, so the screen stays
        // covered until that runs.
        progressDialog = new Dialog(this, android.R.style.Theme_Panel);
        progressDialog.setCancelable(false);
        progressDialog.show();
        svw.setAlpha(0.2f);
        buttonGroup.setAlpha(0.2f);
        if ("release".equals("debug")){
            findViewById(R.id.pick_photo_button).setOnLongClickListener(new PickPhotoLongClickListener(this));
            findViewById(R.id.set_time_button).setOnLongClickListener(new SetTimeLongClickListener(this));
        }

        // Runs synchronously, so the phrase shows the stored time or the placeholder before the
        // background tasks below start.
        showBornPhrase();

        (new BornPhraseTask(this)).execute();
        (new HourlyChartTask(this)).execute();
        (new PhotoLoadTask(this)).execute();
        (new DayPeriodPieTask(this)).execute();
        (new DurationChartTask(this)).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    /**
     * Clears the photo view's drawable on destroy, so the view no longer holds the decoded bitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "in onDestroy");
        ((ImageView)findViewById(R.id.born_photo_image)).setImageDrawable(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page timing pairs with onPageStart in onResume.
        MobclickAgent.onPageEnd("MyAchievementPage");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        // The request codes match those passed to requestPermissions: 0 from saveReportImage, 2
        // from pickPhoto, and 1 for sharing. Cases 0 and 2 act only on API 23 and above. An empty
        // grantResults, as when the request is interrupted, does nothing.
        switch(requestCode) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            MobclickAgent.onEvent(this, "permission_WRITE_EXTERNAL_STORAGE_granted");
                            (new SaveScreenshotTask(this)).execute();
                        } else {
                            MobclickAgent.onEvent(this, "permission_WRITE_EXTERNAL_STORAGE_denied");
                            Toast.makeText(this, "无法保存我的宫缩统计，请允许宫缩记录器读取手机上的图片", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            // The WeChat share task starts before the result is looked at and whatever it is; the
            // grant only decides which analytics event is logged.
            case 1:
                (new ShareImageTask(this, SHARE_MEDIA.WEIXIN)).execute();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            MobclickAgent.onEvent(this, "permission_WRITE_EXTERNAL_STORAGE_granted");
                        } else {
                            MobclickAgent.onEvent(this, "permission_WRITE_EXTERNAL_STORAGE_denied");
                        }
                    }
                }
            break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //after granting permission, proceed the process of selecting picture
                            MobclickAgent.onEvent(this, "permission_WRITE_EXTERNAL_STORAGE_granted");
                            // This is the same gallery pick as in pickPhoto, so the result arrives
                            // in onActivityResult as request code 4.
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            );
                            startActivityForResult(intent, 4);
                        } else {
                            MobclickAgent.onEvent(this, "permission_WRITE_EXTERNAL_STORAGE_denied");
                            Toast.makeText(this, "无法生成我的宫缩统计，请允许宫缩记录器读取手机上的图片", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyAchievementPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate: if the activity is recreated while the camera is in
        // front, the target path would otherwise be lost, and the request-code-3 result could not
        // be read.
        outState.putString("PHOTO_PATH", photoPath);
    }

    /**
     * With permission, the gallery pick starts with result code 4. Otherwise the request uses code
     * 2, and a grant for that code starts the same pick.
     */
    public void pickPhoto(View view) {
        //Storage permission is needed before picking a photo
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            );
            startActivityForResult(intent, 4);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2
            );
        }
    }
    
    /**
     * Runs the export checks with shareImage false, which ends in saveReportImage.
     */
    public void saveReport(View view) {
        MobclickAgent.onEvent(this, "my_achive_save_button_touch");
        checkBeforeExport(false);
    }

    /**
     * Opens a date picker preset to today and hands the Calendar instance on to DateSetListener.
     * Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
     */
    public void setTime(View view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(
                this,
                new DateSetListener(this, c),
                year,
                month,
                day
        );
        dpd.show();
    }

    /**
     * Runs the same checks as saveReport but with shareImage true, which ends in shareImage.
     */
    public void shareReport(View view) {
        MobclickAgent.onEvent(this, "my_achive_share_button_touch");
        checkBeforeExport(true);
    }
    
    public void takePhoto(View view) {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE
        );
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;

            try {
                // Also sets photoPath, which onActivityResult reads when the camera returns. On
                // IOException only a toast shows, and the camera is not launched.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "无法拍摄照片", Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile)
                );
                // Request code 3 routes the result to the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 3);
            }
        }
    }
}
