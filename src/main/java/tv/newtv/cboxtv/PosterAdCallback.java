/*
 * Receives the ad service's reply for one program poster and turns it into an image URL for the
 * listener. notifyEvent parses the reply with ADParser. If no AD results, or the service calls
 * notifyEventWithData, the listener gets the program's own image and no item. Otherwise the AD is
 * started, and each changeAD reports the item's event and forwards the item's URL, falling back to
 * the program image.
 */
package tv.newtv.cboxtv;

import android.text.TextUtils;
import android.util.Log;

import com.renrofen.cms.bean.Program;
import com.renrofen.libs.ad.AD;
import com.renrofen.libs.ad.ADItem;
import com.renrofen.libs.ad.ADParser;
import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.IAdCallback;

public final class PosterAdCallback extends IAdCallback.AdCallbackStub {

    final Program program;
    final PosterAdLoader.AdResultListener listener;
    /**
     * Passed back unchanged with every result.
     */
    final long startTime;

    public PosterAdCallback(Program program, PosterAdLoader.AdResultListener listener, long startTime) {
        this.program = program;
        this.listener = listener;
        this.startTime = startTime;
    }

    @Override
    public void notifyEvent(String str) {
        Log.e("PosterLoader", "onAdResult: " + str);

        GsonUtil.fromjson(str, AdBean.class);
        final AD ad = ADParser.parseADString(MainPagePlugin.getInstance().getContext(), str);
        if (ad != null) {
            // Only changeAD delivers results, so the listener may be called once per item the AD
            // switches to.
            ad.setAdListener(new AD.ADListener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onTimeChange(int left, int total) {

                }

                @Override
                public void changeAD(ADItem adItem) {
                    // Exceptions here are caught, including a missing or differently typed
                    // adRemote, so the URL is still delivered.
                    try {
                        AdRemote adRemote = (AdRemote) (MainPagePlugin.getInstance().getRemote("adRemote"));
                        adRemote.reportAdEvent(adItem.mid, adItem.aid, adItem.id, null, null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String url = adItem.RequestUrl;
                    // An item without a RequestUrl falls back to the program's own image.
                    if (TextUtils.isEmpty(url)) {
                        url = program.getImg();
                    }
                    Log.e("PosterLoader", "loadUrl: " + url);

                    listener.onAdResult(url, adItem, startTime);
                }
            });
            ad.start();
        } else {
            listener.onAdResult(program.getImg(), null,startTime);
        }
    }

    @Override
    public void notifyEventWithData(String code, String desc) {
        // An error reply with a code and description also falls back to the program image with no
        // item.
        listener.onAdResult(program.getImg(), null, startTime);
    }

}
