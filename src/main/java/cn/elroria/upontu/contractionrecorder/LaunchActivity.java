/*
 * Shows a splash screen while an AsyncTask load runs, and posts two delayed tasks: one after 200
 * ms and one after 2000 ms. launchMain opens MainActivity, passes on the launch_mode extra this
 * activity received (default "0"), and closes the splash. The skip button and onDestroy both
 * cancel the posted tasks. skip launches at once only if the load task has finished; otherwise it
 * just shows the progress bar.
 */
package cn.elroria.upontu.contractionrecorder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.duoshou8.contractionrecorder.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;

import cn.elroria.upontu.contractionrecorder.database.ContractionDatabase;

public class LaunchActivity extends Activity {

    private Handler mainHandler, animHandler;
    private String launchMode;
    ProgressBar progressBar;
    ContractionDatabase recordStore;
    LoadTask loadTask;



    /**
     * Calling finish after startActivity removes the splash from the back stack, so Back from the
     * main screen does not return here.
     */
    final void launchMain() {
        Intent it = new Intent(LaunchActivity.this, MainActivity.class);
        // 指定启动Intent
        it.putExtra("launch_mode", launchMode);
        startActivity(it);
        // 关闭启动页Activity
        finish();
    }

      /**
       * Renames records.txt in the app's private files directory to records.bak.
       */
      final void renameRecordsFile() {
        // 重命名
        File oldRecordFile = getFileStreamPath("records.txt");
        File bakRecordFile = getFileStreamPath("records.bak");
        oldRecordFile.renameTo(bakRecordFile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // 启动参数，默认为"0"
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            launchMode = extras.getString("launch_mode");
            if (launchMode == null) {
                launchMode = "0";
            }
        } else {
            launchMode = "0";
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        recordStore =
                ContractionDatabase.getInstance(this);

        loadTask = new LoadTask(this);
        loadTask.execute();
        // 更新在线参数
        OnlineConfigAgent.getInstance().updateOnlineConfig(getApplicationContext());
        mainHandler = new Handler();
        animHandler = new Handler();
        mainHandler.postDelayed(new LaunchDelayTask(this), 2000);
        animHandler.postDelayed(new LogoAnimDelayTask(this), 200);
    }

     final void startLogoAnimation() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ImageView) findViewById(R.id.ivLogoH)).getLayoutParams();
        // logo上下滑动动画
        ValueAnimator layoutMargin = ValueAnimator.ofInt(params.bottomMargin, (int) (params.bottomMargin * 0.75), (int) (params.bottomMargin * 0.25), 0);
        layoutMargin.setDuration(1800);
        layoutMargin.addUpdateListener(new LogoUpdateListener(this));
        layoutMargin.start();
        // logo渐变动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(((ImageView) findViewById(R.id.ivLogoL)), "alpha", 0, 0.25f, 0.75f, 1);
        alpha.setDuration(1800);
        alpha.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 去掉菜单键
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delayed tasks fire cancels them, so nothing launches afterwards.
        mainHandler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);
    }

    public void skip(View view) {
        mainHandler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);
        // While loading is still running, nothing is launched here; the splash stays on screen
        // with its progress bar visible.
        if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            launchMain();
        }
    }

}
