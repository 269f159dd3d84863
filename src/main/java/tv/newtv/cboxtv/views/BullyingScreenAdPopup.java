/*
 * Requests a popup ad whenever the page UUID or title changes, and shows at most one such ad at a
 * time through the shared adShowing flag. The constructor attaches a navigation listener that
 * calls requestAd, which asks the ad remote for a "popup" ad using the current channel ids. The
 * first material with an image path is reported and loaded by AdImageLoadCallback, which fills
 * imageView and countdownView and starts countdownHandler. The handler counts down once a second
 * and calls close, which stops it, detaches the listener and clears the flag.
 */
package tv.newtv.cboxtv.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.INavigation;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.invoker.PlayerManager;
import com.renrofen.libs.BasePlugin;
import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.callback.NavigationChange;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.IAdCallback;
import com.qihoo360.replugin.c;

import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.Navigation;

/**
 * 霸屏广告弹窗
 */
public final class BullyingScreenAdPopup extends PopupWindow {

    /**
     * Static, so it is shared by every popup instance. While set, new requests and late ad results
     * are dropped, allowing only one ad to show at a time; close and a failed image clear it.
     */
    public static boolean adShowing = false;
    /**
     * Kept so close can detach the same listener; after close this popup makes no further
     * requests.
     */
    private NavigationChange navigationListener;
    private AdRemote adRemote;
    ImageView imageView;
    TextView countdownView;
    public String eventContent;
    int remainingSeconds = 0;
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With remainingSeconds 5 the view shows 5s, 4s, 3s, 2s and 1s a second apart, and the
            // next message, at 0, closes the popup about five seconds after it appeared.
            if(remainingSeconds>0){
                countdownView.setText(Html.fromHtml("广告<font color='#E99600'>"+remainingSeconds+"s</font>&nbsp;|&nbsp;按【返回键】关闭"));
                remainingSeconds--;
                countdownHandler.sendEmptyMessageDelayed(0,1000);
            }else{
                close();
            }
        }
    };

    /**
     * Nothing is shown here; each UUID change and every title change only starts an ad request,
     * and the popup appears later, when an ad image has loaded.
     */
    public BullyingScreenAdPopup(final Context context, View parent){
        INavigation navigation = Navigation.get();
        navigationListener = new NavigationChange() {

            String currentUUID;
            @Override
            public void onChange(String uuid) {
                // Only requests when the page UUID differs from the last one seen. Because
                // currentUUID starts as null, a null first UUID does not trigger a request.
                if(!TextUtils.equals(currentUUID,uuid)){
                    requestAd(context,parent);
                    currentUUID = uuid;
                }
            }

            public void onScrollStateChange(int state) {

            }

            @Override
            public void onTitleChange(String title) {
                requestAd(context, parent);
            }
        };
        navigation.attach(navigationListener);
    }
    /**
     * Returns without requesting while an ad is showing; the ad remote is looked up once and
     * cached, and the result arrives later in notifyEvent.
     */
    public final void requestAd(final Context context,final View parent){
        if(adShowing)return;

        if (adRemote == null) {
            try {
                adRemote = (AdRemote) MainPagePlugin.getInstance().getRemote("adRemote");
            } catch (BasePlugin.PluginNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A failed lookup leaves adRemote null, so the next call tries the lookup again.
        if (adRemote == null)return;
        try {
            StringBuilder params = new StringBuilder();
            appendParam(params, "panel", PlayerManager.get().getFirstChannelId());
            appendParam(params, "secondpanel", PlayerManager.get().getSecondChannelId());
            Log.e("BullyingScreenAdPopupWi","requestAd: "+params.toString());
            adRemote.playAd("popup", "", "", "", "", params.toString(), new IAdCallback.AdCallbackStub() {
                @Override
                public void notifyEvent(String json) {
                    Log.e("BullyingScreenAdPopupWi","onAdResult: "+json);
                    // Requests made before an earlier result set adShowing can still answer, so
                    // late results are dropped here.
                    if(adShowing)return;
                    //获取广告内容
                    AdBean adBean = GsonUtil.fromjson(json, AdBean.class);

                    if (adBean == null || adBean.adspaces == null || adBean.adspaces.popup == null || adBean.adspaces.popup.size() <= 0) {
                        return;
                    }
                    //adspaces对象中可以有多个广告位对象，这里只取第一个
                    AdBean.AdspacesItem carousel = adBean.adspaces.popup.get(0);

                    if (carousel == null || carousel.materials == null || carousel.materials.size() <= 0) {
                        return;
                    }
                    //只取第一个素材
                    final AdBean.Material material = carousel.materials.get(0);

                    // eventContent is stored even when the material has no image path and nothing
                    // is shown.
                    eventContent = material.eventContent;

                    if(TextUtils.isEmpty(material.filePath))return;
                    // Set before the image loads, so other results are ignored;
                    // AdImageLoadCallback.onFailed or close clears it again.
                    adShowing = true;
                    if (material.playTime <= 0) {
                        material.playTime = 5;
                    }

                    if(!TextUtils.isEmpty(material.filePath)){
                        try {
                            AdRemote adRemote = (AdRemote) MainPagePlugin.getInstance().getRemote("adRemote");
                            // A failed impression report is caught here so the image still loads.
                            adRemote.reportAdEvent(carousel.mid,carousel.aid,material.id, null,null,null,null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("BullyingScreenAdPopupWi","show: ");
                        ImageLoader.loadBitmap(null,c.a, material.filePath, 0, 0, false,
                                new AdImageLoadCallback(BullyingScreenAdPopup.this, context, parent, material));
                    }else {
                        dismiss();
                    }
                }

                @Override
                public void notifyEventWithData(String code, String desc) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a query string, skipping empty values: panel "a" and secondpanel "b" give
     * "panel=a&secondpanel=b", and an empty panel gives just "secondpanel=b" with no leading "&".
     */
    private static void appendParam(StringBuilder sb, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(sb)) {
                sb.append(key).append("=").append(value);
            } else {
                sb.append("&").append(key).append("=").append(value);
            }
        }
    }

    /**
     * Removing pending messages first stops the countdown from calling close again after the popup
     * is gone.
     */
    public final void close(){
        if(countdownHandler!=null){
            countdownHandler.removeCallbacksAndMessages(null);
        }
        Navigation.get().detach(navigationListener);
        dismiss();
        adShowing = false;
    }
}
