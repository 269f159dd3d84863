/*
 * Base Application for a plugin process. On create it may take the plugin object from the
 * subclass, depending on d.a(). It installs an activity counter that calls back into onTrimMemory
 * when the last activity is destroyed. The export helpers write exported classes to shared
 * preferences as "pluginName|className" strings, which Exports reads back. onTrimMemory, whether
 * called by the system or by that counter, only acts when d.a() is true.
 */
package com.renrofen.libs;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.util.Log;

import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.util.LogUtils;
import com.renrofen.libs.util.SPrefUtils;
import com.qihoo360.replugin.a_2;
import com.qihoo360.replugin.d;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.ktsdk.main.TvTencentSdk;

public abstract class AbstractPluginApplication extends Application {
    private static final String TAG = "PluginApplication";

    protected BasePlugin mPlugin;

    @Override
    public void onCreate() {
        super.onCreate();
        // mPlugin is only set when d.a() returns true, and export(String, String) needs it because
        // it calls mPlugin.getPluginName().
        if (d.a()) {
            mPlugin = getPlugin();
        }
        // Registered whatever d.a() returns; the callback calls
        // this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN) when its count of live activities drops back to
        // zero.
        registerActivityLifecycleCallbacks(new ActivityLifeCallback(this));
        if (mPlugin != null){
            PluginInfo pluginInfo = a_2.d(mPlugin.getPluginName());
            if (pluginInfo != null){
                Log.d(TAG, String.format("{plugin name=%s version=%s  }", pluginInfo.a(), pluginInfo.b()));
            }
        }
    }

    public abstract BasePlugin getPlugin();

    /**
     * 导出 class 供其他插件调用
     *
     * @param key 导出关键字
     * @param value class 全路径
     */
    protected void export(String key, String value) {
        // Stored form is "pluginName|class": key "searchActivity" from plugin "search" with value
        // "a.b.SearchActivity" becomes "search|a.b.SearchActivity", which Exports.getParams splits
        // on the bar.
        value = String.format("%s|%s", mPlugin.getPluginName(), value);
        LogUtils.d(TAG, "export name=" + key + " path=" + value);
        SPrefUtils.setValue(key, value);
    }

    /**
     * 导出 class 供其他插件调用
     *
     * @param key 导出关键字
     * @param clazz Klass
     */
    protected void export(String key, Class clazz){
        if (clazz == null){
            LogUtils.e(TAG, "export name=" + key + " clazz is null");
            return;
        }
        // getCanonicalName gives null for anonymous and local classes, and String.format then
        // stores the value with the text "null" after the bar.
        export(key, clazz.getCanonicalName());
    }

    protected String getClassPath(String name){
        // Returns the raw "pluginName|class" string, or "" when the key was never exported.
        return (String) SPrefUtils.getValue(name, "");
    }

    /**
     * 注册转接
     *
     * @param key 关键字
     * @param value plugin name
     * @param hookClass plugin className
     */
    protected void registerHookClass(String key, String value, String hookClass, Class mClass){
        a_2.a(key, a_2.b(value, hookClass), mClass);
    }

    /**
     * 注册转接
     *
     * @param key 关键字
     * @param value plugin name
     * @param hookClass plugin className
     */
    protected void registerHookClass(Class key, String value, Class hookClass, Class mClass){
        // Same as the String overload, but both key and hook class are given as Class objects and
        // their canonical names are passed on.
        a_2.a(key.getCanonicalName(), a_2.b(value, hookClass.getCanonicalName()), mClass);
    }

    @Override
    public void onTrimMemory(int level) {
        Log.e(TAG, "onTrimMemory level=" + level);
        super.onTrimMemory(level);
        if (d.a()){
            // TRIM_MEMORY_UI_HIDDEN is 20 and higher levels such as 40 or 80 also pass, while the
            // running levels 5, 10 and 15 skip this block and only reach trimMemory below.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN){
                ImageLoader.clearMemory(this);
                TvTencentSdk.getInstance().notifyAppToBack();
            }
            ImageLoader.trimMemory(this, level);
        }
    }
}
