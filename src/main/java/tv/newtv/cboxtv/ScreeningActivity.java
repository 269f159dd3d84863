/*
 * Shows the screen-casting page. It displays the active network's name when there is one and asks
 * the CMS remote for the terminal configuration. If the reply carries an appLanguage image1
 * address, that image is loaded as the root layout's background. It also records a
 * "throwscreenView" tracking event on creation, and the lifecycle overrides wrap their super calls
 * in NBS instrumentation calls.
 */
package tv.newtv.cboxtv;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.renrofen.host.libary.SensorData;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.Libs;
import com.renrofen.libs.callback.LoadCallback;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.cms.CmsCallback;
import com.renrofen.plugin.cms.CmsRemote;
import com.qihoo360.replugin.loader.a.PluginActivity;

import org.json.JSONObject;

import tv.newtv.cboxtv.bean.TerminalConfig;
import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class ScreeningActivity extends PluginActivity {

    private ImageView wifiIcon;
    private TextView wifiName;
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        Log.e("ScreeningActivity", "onCreate: ScreeningActivity");
        rootLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        wifiIcon = (ImageView) findViewById(R.id.iv_wifi);
        wifiName = (TextView) findViewById(R.id.tv_wifi_name);
        Log.e("ScreeningActivity", "wifi名称: " + getWifiName());

        // With no network name, the icon and name views keep whatever visibility the layout gives
        // them.
        if (!TextUtils.isEmpty(getWifiName())) {
            wifiIcon.setVisibility(View.VISIBLE);
            wifiName.setVisibility(View.VISIBLE);
            wifiName.setText(getWifiName());
        }

        CmsRemote remote = MainPagePlugin.getInstance().getCmsRemote();
        // The query sends the plugin's CMS token plus the app key and channel id from Libs. The
        // result arrives later in the listener, so onCreate goes on without waiting.
        try {
            //获取终端配置
            remote.queryTerminalConfig(MainPagePlugin.getInstance().getCmsToken(),
                    Libs.get().getAppKey(),
                    Libs.get().getChannelId(), new CmsCallback.CmsListener() {

                        @Override
                        public void onCmsResult(String json, long id) {

                            Log.e("ScreeningActivity", "onCmsResult: "+json );
                            // An empty reply, or one without data or appLanguage, leaves the
                            // background unchanged; CMS errors in onCmsError are dropped the same
                            // way.
                            if(!TextUtils.isEmpty(json)){
                                TerminalConfig config = GsonUtil.fromjson(
                                        json,TerminalConfig.class);

                                if(config==null || config.data==null
                                        || config.data.appLanguage==null){
                                    return ;
                                }
                                String url = config.data.appLanguage.image1;
                                loadBitmapToBg(url);
                            }
                        }

                        @Override
                        public void onCmsError(long id, String code, String desc) {

                        }
                    });

        } catch (RemoteException e) {
            // RemoteException is the checked failure of the remote call; it is only printed and
            // the page still shows.
            e.printStackTrace();
        }

        //埋点数据采集
        SensorData.track("throwscreenView",new JSONObject());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns the active network's extra info, which on Wi-Fi holds the network name. If the text
     * contains a quote, the first and last characters are dropped, so '"HomeNet"' becomes HomeNet.
     * Otherwise the text is returned as is.
     */
    @SuppressLint("MissingPermission")
    private String getWifiName() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // no active network means there is no name to show
        String name = info != null ? info.getExtraInfo() : null;
        if (!TextUtils.isEmpty(name) && name.contains("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通过 ImageView 加载图片给  背景图片 赋值
     *
     * @param url 图片地址
     */
    private void loadBitmapToBg(String url) {
        // An empty address is logged and skipped, so the loader is never called with it.
        if(TextUtils.isEmpty(url)){
            Log.e("ScreeningActivity", "loadBitmapToBg: 图片地址不能为空" );
            return ;
        }
        // The drawable is set on rootLayout in onSuccess, so the image appears only after the load
        // completes.
        ImageLoader.loadDrawable(null, this, url,
                  0, 0, false,new LoadCallback<Drawable>() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            rootLayout.setBackground(drawable);
                        }

                        // On failure the background stays as it was.
                        @Override
                        public void onFailed(Object error) {

                        }
                    });
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // onStart reports to the NBS state monitor before super and ends the start trace after it;
        // onStop reports the stop before super.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
