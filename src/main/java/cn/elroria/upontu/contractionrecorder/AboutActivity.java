/*
 * Shows the about screen, resizes three text views on certain devices, and reports page visits to
 * the analytics agent. On a button press it decodes a bundled QR code image, saves it to external
 * storage and the media gallery, and reports success or failure in a dialog. saveQrcodeButtonClick
 * calls saveBitmapToGallery and picks the dialog text from its boolean result.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.duoshou8.contractionrecorder.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;

import cn.elroria.upontu.contractionrecorder.util.DeviceUtil;

public class AboutActivity extends Activity {
    /**
     * Writes the bitmap as picName plus ".png" into a folder named after the app under the
     * external storage root, then registers it with the media store. Any exception along the way
     * returns false before the scan broadcast is sent.
     */
    public boolean saveBitmapToGallery(Context context,Bitmap bitmap, String picName) {
        String albumFolderName = getResources().getString(R.string.app_name);
        File file= new File(Environment.getExternalStorageDirectory(), albumFolderName);
        if (!file.exists()){
            file.mkdir();
        }
        String saveFileName = picName+".png";
        File picFile = new File(file,saveFileName);
        try (FileOutputStream out=new FileOutputStream(picFile)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    picFile.getAbsolutePath(), saveFileName, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the written file so gallery apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // 三星特殊处理
        if(DeviceUtil.getDeviceName().startsWith("Samsung")){
            TextView desTv = ((TextView)findViewById(R.id.mainDes));
            desTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            desTv =  ((TextView)findViewById(R.id.weixinTitle));
            desTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            desTv =  ((TextView)findViewById(R.id.weixinDes));
            desTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutPage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutPage");
        MobclickAgent.onResume(this);
    }

    /**
     * Public with a single View parameter, which is the signature a layout onClick handler needs.
     * The image is looked up by resource name at run time rather than by a compiled id.
     */
    public void saveQrcodeButtonClick(View v){
        String picName = getResources().getString(R.string.weixin_filename);
        MobclickAgent.onEvent(AboutActivity.this, "save_weixin_qrcode");
        //读取图片
        ApplicationInfo appInfo = getApplicationInfo();
        int resID = getResources().getIdentifier("weixin_qrcode" , "drawable", appInfo.packageName);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID);
        int result = saveBitmapToGallery(AboutActivity.this,bitmap, picName)?R.string.save_qrcode_ok:R.string.save_qrcode_fail;
        new AlertDialog.Builder(this)
                .setTitle(R.string.save_qrcode_title)
                .setMessage(result)
                .setNegativeButton(R.string.save_qrcode_button, null)
                .show();
    }
}
