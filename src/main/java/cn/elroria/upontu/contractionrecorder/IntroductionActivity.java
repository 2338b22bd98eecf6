/*
 * Runs a three-page picture tour in an ImageSwitcher, with touches handed to a gesture detector
 * whose listener is built from this activity. showNext and showPrevious move pageIndex and set
 * slide animations that match the direction of the move. Moving past the last page closes the
 * activity. pageIndex is the state shared by showNext, showPrevious and onCreate, and the first
 * picture uses its own entry animation.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;

import com.duoshou8.contractionrecorder.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 使用图片翻页效果进行介绍
 */
public class IntroductionActivity extends Activity {

     Animation nextInAnimation, nextOutAnimation;
     Animation prevInAnimation, prevOutAnimation;
    private ImageSwitcher imageSwitcher;
    private GestureDetector gestureDetector;
    private int hintImages[] = {R.drawable.v2_6_hint1_real, R.drawable.v2_6_hint2_real,R.drawable.v2_6_hint3_real};
    // 当前的页面
    private int pageIndex = 0;


     /**
      * Increments first, then checks the bound. With three pictures, moving on from index 2 makes
      * pageIndex 3, which is not below the length, so the activity finishes instead of showing a
      * picture.
      */
     final void showNext() {
        pageIndex++;
        //页面到最后时结束
        if (pageIndex >= hintImages.length) {
            finish();
        } else {
            imageSwitcher.setInAnimation(nextInAnimation);
            imageSwitcher.setOutAnimation(nextOutAnimation);
            if(pageIndex<hintImages.length && pageIndex>=0){
                imageSwitcher.setImageResource(hintImages[pageIndex]);
            }
        }
    }

     /**
      * Does nothing on the first page, so pageIndex never drops below 0.
      */
     final void showPrevious() {
        if (pageIndex > 0) {
            pageIndex--;
            imageSwitcher.setInAnimation(prevInAnimation);
            imageSwitcher.setOutAnimation(prevOutAnimation);
            if(pageIndex<hintImages.length && pageIndex>=0){
                imageSwitcher.setImageResource(hintImages[pageIndex]);
            }
        } else {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏操作栏
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getActionBar().hide();
        setContentView(R.layout.activity_intro);
        imageSwitcher = (ImageSwitcher) findViewById(R.id.intro);
        // 添加手势识别
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        imageSwitcher.setFactory( new IntroImageFactory(this));
        Animation animFirst= AnimationUtils.loadAnimation(this, R.anim.first_pic);
        nextInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        nextOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        prevInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        prevOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        // Only the first picture uses this animation, because showNext and showPrevious replace it
        // before any later picture is set.
        imageSwitcher.setInAnimation(animFirst);
        if(pageIndex<hintImages.length && pageIndex>=0){
            imageSwitcher.setImageResource(hintImages[pageIndex]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntroPage");
        MobclickAgent.onPause(this);
    }

      @Override
      protected void onResume() {
          super.onResume();
          MobclickAgent.onPageStart("IntroPage");
          MobclickAgent.onResume(this);
      }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true so the activity consumes every touch it receives, whether or not the
        // detector recognised a gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
