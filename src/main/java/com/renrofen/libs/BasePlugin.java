/*
 * Base for a plugin's entry object. Constructing it registers it in the PluginLib singleton and
 * runs the subclass's bindBinders, which publishes local IInterface implementations through
 * registerBinder. getRemote maps a binder name to the plugin that provides it and calls a_2.c on
 * that plugin when a_2.g or a_2.f returns false. It then returns the locally registered object if
 * that plugin is this one, and otherwise fetches a binder and wraps it with the matching stub's
 * asInterface. getUUID and getBootGuideValue go through that path and return "" on any failure.
 */
package com.renrofen.libs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.renrofen.app.AppRemote;
import com.renrofen.plugin.cms.CmsRemote;
import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.UpLogRemote;
import com.renrofen.plugin.publib.YsLogRemote;
import com.renrofen.plugin.router.IRouter;
import com.renrofen.plugin.usercenter.UserCenterRemote;
import com.qihoo360.replugin.a_2;
import com.qihoo360.replugin.f;

import java.util.HashMap;
import java.util.Locale;

import tv.newtv.cboxtv.ILayoutRemote;

public abstract class BasePlugin {
    private static final String TAG = BasePlugin.class.getCanonicalName();

    /**
     * Binder names used as keys by registerBinder and getRemote; getRemotePlugin maps them to
     * providing plugins, but BINDER_YM_LOG_REMOTE has no case there and resolves to an empty
     * plugin name.
     */
    public static final String BINDER_APP_REMOTE = "appRemote";
    public static final String BINDER_CMS_REMOTE = "cmsRemote";
    public static final String BINDER_UC_REMOTE = "ucRemote";
    public static final String BINDER_AD_REMOTE = "adRemote";
    public static final String BINDER_ROUTER_REMOTE = "router";
    public static final String BINDER_RESOURCE_REMOTE = "resourceRemote";
    /**日志插件*/
    public static final String BINDER_LOG_REMOTE = "logRemote";
    public static final String BINDER_YSLOG_REMOTE = "YslogRemote";
    /**友盟统计*/
    public static final String BINDER_YM_LOG_REMOTE = "ymLogRemote";


    /**
     * Plugin names produced by getRemotePlugin and compared with getPluginName() in fetchRemote.
     */
    public static final String PLUGIN_INDEX = "index";
    public static final String PLUGIN_CMS = "cms";
    public static final String PLUGIN_FILTER = "filter";
    public static final String PLUGIN_DETAILS = "details";
    public static final String PLUGIN_SEARCH = "search";
    public static final String PLUGIN_SPECIAL = "special";
    public static final String PLUGIN_UC = "usercenter";
    public static final String PLUGIN_MAINPAGE = "mainpage";
    public static final String PLUGIN_PLAYER = "player";
    public static final String PLUGIN_PUBLIB = "publib";
    public static final String PLUGIN_ROUTER = "router";
    public static final String PLUGIN_RESOURCE = "resource";

    private Application mApp;
    /**
     * Binders this plugin registered itself, keyed by binder name; created lazily in
     * registerBinder and null if nothing was registered.
     */
    private HashMap<String, IInterface> binderHashMap;

    public static class PluginNotFoundException extends Exception{

        public PluginNotFoundException(String name){
            super(name);
        }
    }

    public BasePlugin(AbstractPluginApplication application){
        mApp = application;
        // PluginLib is set before bindBinders runs, so code reached from bindBinders can already
        // get this instance through PluginLib.get().getPlugin().
        PluginLib.get().setPlugin(this);
        // Runs inside this constructor, before the subclass constructor body and field
        // initializers, so bindBinders must not rely on subclass fields.
        bindBinders();
    }

    @Nullable
    public static Intent createIntent(String name){
        return Exports.createIntent(name);
    }

    @Nullable
    public static String[] getParams(String key){
        return Exports.getParams(key);
    }

    protected Application getApplication(){
        return mApp;
    }
    public abstract void bindBinders();

    protected void registerBinder(String name, IInterface remote){
        if (binderHashMap == null){
            binderHashMap = new HashMap<String, IInterface>();
        }
        // Only remotes that are also IBinder, such as stub subclasses, are kept; anything else is
        // dropped silently. A second registration under the same name replaces the first here and
        // in f.a().a.
        if (remote instanceof IBinder) {
            Log.d(TAG,"register "+name);
            binderHashMap.remove(name);
            binderHashMap.put(name, remote);
            f.a().a.put(name, ((IBinder) remote));
        }
    }

    public abstract String getPluginName();

    /**
     * Returns "" for unmatched names; the log, app, yslog and ad binders all resolve to publib.
     */
    private String getRemotePlugin(String name){

        String remote = "";

        switch (name){
            case BINDER_CMS_REMOTE:
                remote = PLUGIN_CMS;
                break;
            case BINDER_UC_REMOTE:
                remote = PLUGIN_UC;
                break;
            case BINDER_LOG_REMOTE:
            case BINDER_APP_REMOTE:
            case BINDER_YSLOG_REMOTE:
            case BINDER_AD_REMOTE:
                remote = PLUGIN_PUBLIB;
                break;
            case BINDER_ROUTER_REMOTE:
                remote = PLUGIN_ROUTER;
                break;
            case BINDER_RESOURCE_REMOTE:
                remote = PLUGIN_RESOURCE;
                break;
            default:
                break;
        }

        return remote;
    }

    public <T extends IInterface> T getRemote(String name) throws PluginNotFoundException {
        String plugin = getRemotePlugin(name);

        long startTime = System.currentTimeMillis();

        // True when either a_2.g or a_2.f returns false for the plugin.
        boolean needPreload = !a_2.g(plugin) || !a_2.f(plugin);

        Log.d(TAG, "find plugin ->" + plugin + " needLoad=" + needPreload);



        if (!TextUtils.isEmpty(plugin) && needPreload) {
            Log.d(TAG, "start preload plugin " + plugin);
            a_2.c(plugin);
        }
        // The local map is tried first, so a plugin asking for its own binder, such as publib
        // asking for BINDER_AD_REMOTE, gets the registered object itself.
        T result = fetchRemote(plugin, name);

        if (result == null){
            result = fetchRemoteBinder(plugin, name);
        }

        // Never returns null: every failed lookup becomes PluginNotFoundException, which callers
        // must catch.
        if (result == null){
            throw new PluginNotFoundException(name + " not found , plugin "+plugin+" may not install");
        }

        Log.d(TAG, "find plugin complete , use time = "+(System.currentTimeMillis()-startTime));
        return result;
    }

    /**
     * 用于连接想要远程通信的组件
     *
     * @param plugin 提供远程通信的插件
     * @param name 远程接口名称
     * @param <T> 远程接口类型
     * @return 返回一个远程接口代理供主程序调用远程调用插件方法
     */
    private <T extends IInterface> T fetchRemoteBinder(String plugin, String name) {
        IInterface result = null;

        IBinder binder;

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        binder = fetchBinder(plugin, name);

        // The unchecked cast at the return means that if T differs from the stub type chosen here,
        // the error appears as a ClassCastException at the caller's assignment; unmatched names
        // leave result null.
        switch (name) {
            case BINDER_AD_REMOTE:
                result = AdRemote.AdRemoteStub.asInterface(binder);
                break;
            case BINDER_APP_REMOTE:
                result = AppRemote.Stub.asInterface(binder);
                break;
            case BINDER_CMS_REMOTE:
                result = CmsRemote.Stub.asInterface(binder);
                break;
            case BINDER_LOG_REMOTE:
                result = UpLogRemote.Stub.asInterface(binder);
                break;
            case BINDER_UC_REMOTE:
                result = UserCenterRemote.UserCenterStub.asInterface(binder);
                break;
            case BINDER_YSLOG_REMOTE:
                result = YsLogRemote.Stub.asInterface(binder);
                break;
            case BINDER_ROUTER_REMOTE:
                result = IRouter.RouterStub.asInterface(binder);
                break;
            case BINDER_RESOURCE_REMOTE:
                result = ILayoutRemote.Stub.asInterface(binder);
                break;
            default:
                break;
        }

        return (T) result;
    }


    public String getUUID(){
        String uuid = "";
        try {
            AppRemote remote = getRemote(BasePlugin.BINDER_APP_REMOTE);
            uuid = remote.getUuid();
        } catch (PluginNotFoundException | RemoteException e) {
            e.printStackTrace();
        }
        return uuid;
    }

    public String getBootGuideValue(String key){
        String result = "";
        try {
            CmsRemote remote = getRemote(BasePlugin.BINDER_CMS_REMOTE);
            // As in getUUID, any failure yields "" instead of an exception.
            result = remote.lookupKey(key);
        } catch (PluginNotFoundException | RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


    @Nullable
    private <T extends IInterface> T fetchRemote(String plugin, String name) {

        // The local map is only consulted for binders owned by this plugin; otherwise null sends
        // getRemote on to fetchRemoteBinder.
        if (TextUtils.equals(plugin, getPluginName())){
            if(binderHashMap != null){
                if (binderHashMap.containsKey(name)){
                    return (T) binderHashMap.get(name);
                }
            }
        }

        return null;
    }

    @Nullable
    private IBinder fetchBinder(String plugin, String name) {
        boolean isInstalled = a_2.e(plugin);

        boolean isLoaded = a_2.f(plugin);

        // Called even for an empty plugin name and after getRemote may already have called it; the
        // two flags above are read before this call.
        a_2.c(plugin);

        Log.d(TAG, String.format(Locale.getDefault(),"%s isInstalled = %s isUsed=%s", plugin, isInstalled, isLoaded));

        IBinder mBinder = null;

        // Continues only when the name is non-empty and at least one of the installed or loaded
        // flags is true.
        if ((!isInstalled && !isLoaded) || TextUtils.isEmpty(plugin)) {
            return null;
        }
        mBinder = a_2.c(plugin, name);

        return mBinder;
    }


    public Context getContext() {
        return mApp.getApplicationContext();
    }
}
