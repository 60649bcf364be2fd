/*
 * An Application subclass that keeps a static instance, set in onCreate, and a list of live
 * activities that BaseActivity keeps in step. At startup it sets up the global ImageLoader with a
 * downloader that rewrites every network image URI through RequestManager.server. It also
 * initialises the Baidu map SDK and loads SharedPreferencesUtils.
 */
package com.dorletro.focustoresaojie.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化图片加载、地图SDK和本地存储，并记录运行中的Activity
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static BaseApplication instance;

    /**
     * BaseActivity adds itself in onCreate and removes itself in onDestroy.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // photos are fetched from the server that RequestManager's setting names
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
            @Override
            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                // Only network fetches are rewritten; BaseImageDownloader sends file and content
                // URIs down its other paths.
                return super.getStreamFromNetwork(RequestManager.server(imageUri), extra);
            }
        }).build());
        SDKInitializer.initialize(this);
        // Loaded here so stored values are ready before any activity starts.
        SharedPreferencesUtils.load(this);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // remove(Object) matches with equals, which for activities means the same instance.
        activityList.remove(activity);
    }

    /**
     * 关闭所有运行中的Activity
     */
    public void clear() {
        // A copy is iterated, so changes to activityList during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // The list is emptied at once, so a later removeActivity from those screens' onDestroy
        // finds nothing.
        activityList.clear();
    }
}
