/*
 * An ImageView that shows the top navigation ad and opens its target on click. loadAd records the
 * selected panel values, builds a key=value query from them and asks the ad remote for the
 * "cbox_navigation_toppos" slot. The callback keeps the first item with an image address as
 * currentItem, makes the view focusable, reports the ad event and loads the image into this view.
 * An empty answer or any failure goes through clearAd, which leaves the view blank and
 * unfocusable, so onClick does nothing until a new ad arrives. Left, right, down and back keys are
 * consumed and send nav level 1 instead.
 */
package tv.newtv.cboxtv;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renrofen.IImageLoader;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.BasePlugin;
import com.renrofen.libs.ad.AD;
import com.renrofen.libs.ad.ADItem;
import com.renrofen.libs.ad.ADParser;
import com.renrofen.libs.ad.AdEventContent;
import com.renrofen.libs.invoker.JumpScreenInvoker;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.libs.util.ScaleUtils;
import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.IAdCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

@NBSInstrumented
public class TopAdBanner extends ImageView implements View.OnClickListener {

    /**
     * Query parameters for the ad request: "panel" holds a first-level value and "secondpanel" a
     * second-level one.
     */
    private HashMap<String, String> params= new HashMap<>();

    private AdRemote adRemote;

    /**
     * The ad shown now, or null when there is none; onClick checks it.
     */
    private ADItem currentItem;

    public TopAdBanner(Context context) {
        this(context, null);
    }

    public TopAdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is clickable from the start, but focusable only while an ad is shown (see
        // clearAd and the ad callback).
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(gainFocus){
            ScaleUtils.getInstance().onItemGetFocus(this);
        }else{
            ScaleUtils.getInstance().onItemLoseFocus(this);
        }
    }

    public final void loadAd(String value, int level) {
        // A level 1 value starts a new selection and drops any earlier secondpanel. A level 2
        // value is added to it, and any other level changes nothing but still sends a request. For
        // example, loadAd("A",1) then loadAd("B",2) leaves panel=A and secondpanel=B.
        if (level == 1){
            params.clear();
            params.put("panel", value);
        }else if (level == 2){
            params.put("secondpanel", value);
        }
        // The remote is fetched once and cached. If the plugin is not found it stays null, the ad
        // is cleared below, and the next call tries again.
        if (adRemote == null) {
            try {
                adRemote = (AdRemote) MainPagePlugin.getInstance().getRemote("adRemote");
            } catch (BasePlugin.PluginNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (adRemote != null) {
            try {
                StringBuilder request = new StringBuilder();
                // Empty values are skipped and pairs are joined with '&', giving for example
                // panel=A&secondpanel=B; HashMap iteration decides the order of the pairs.
                for (String key :params.keySet()) {
                    String s = params.get(key);
                    if (!TextUtils.isEmpty(s)) {
                        if (TextUtils.isEmpty(request)) {
                            request.append(key).append("=").append(s);
                        } else {
                            request.append("&").append(key).append("=").append(s);
                        }
                    }
                }
                adRemote.playAd("desk", "", "", "cbox_navigation_toppos","", request.toString(), new IAdCallback.AdCallbackStub() {
                    @Override
                    public void notifyEvent(String data) {
                        AD ad = ADParser.parseADString(MainPagePlugin.getInstance().getContext(), data);
                        boolean hasAd = false;
                        if (ad != null && ad.adItems != null) {
                            // Only the first item with a non-empty AdUrl is used; the loop stops
                            // there.
                            for (ADItem item : ad.adItems) {
                                if (!TextUtils.isEmpty(item.AdUrl)) {
                                    // A play time of zero or less is set to 5.
                                    if (item.PlayTime <= 0) {
                                        item.PlayTime = 5;
                                    }
                                    if (!TextUtils.isEmpty(item.AdUrl)) {
                                        currentItem = item;
                                        setFocusable(true);
                                        try {
                                            AdRemote remote = (AdRemote) MainPagePlugin.getInstance().getRemote("adRemote");
                                            // The ad event is reported before the image loads. A
                                            // failure in the report is only printed, so the image
                                            // still loads.
                                            remote.reportAdEvent(item.mid, item.aid, item.id, null, null, null, null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ImageLoader.loadImage(new IImageLoader.Builder(getContext(), TopAdBanner.this, item.AdUrl));
                                    } else {
                                        clearAd();
                                    }
                                    hasAd = true;
                                    break;
                                }
                            }
                            if (!hasAd) {
                                clearAd();
                            }
                        } else {
                            clearAd();
                        }
                    }

                    @Override
                    public void notifyEventWithData(String code, String desc) {
                        clearAd();
                    }
                });
                // Returning here skips the clearAd below, so the callback alone decides whether
                // the ad stays.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearAd();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_BACK:
                // Both press and release of these keys are consumed, so the view does not move
                // focus itself; only the press sends the nav level.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    NavBroadcaster.sendNavLevel(1);
                }
                return true;
            // Up, center and other keys go through normal handling, so the center key still clicks
            // the banner.
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    private void clearAd() {
        currentItem = null;
        setFocusable(false);
        setImageDrawable(null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no ad the click is only tracked. Both paths call the NBS exit and the tracking
        // helper before returning.
        if (currentItem == null) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        try {
            // eventContent is JSON describing the jump target; without it a short "no link" toast
            // is shown. Any parse or jump failure is printed and swallowed.
            if (!TextUtils.isEmpty(currentItem.eventContent)) {
                AdEventContent mAdEventContent = GsonUtil.fromjson(currentItem.eventContent, AdEventContent.class);
                JumpScreenInvoker.activityJump(getContext(), mAdEventContent.actionType, mAdEventContent.contentType, mAdEventContent.contentUUID, mAdEventContent.actionURI, mAdEventContent.defaultUUID);
            } else {
                Toast.makeText(getContext().getApplicationContext(), "暂无链接", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
