/*
 * Application entry point that stores the application context in a static field for code without a
 * Context, then calls RuoshuiManager.initPush at startup.
 */
package cn.elroria.upontu.contractionrecorder;

import android.app.Application;
import android.content.Context;

import cn.elroria.upontu.contractionrecorder.ruoshui.RuoshuiManager;

/**
 * 初始化应用
 */
public class ContractionRecorder extends Application
{
    private static Context appContext;
    private static final String TAG = ContractionRecorder.class.getName();

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        RuoshuiManager.initPush();
    }
}
