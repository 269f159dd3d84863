/*
 * Receives the ad result for one poster binder and loads either the ad's image or the program's
 * own image into its view. The flow matches the block callback: parse the ad, report each changed
 * item and load its image, or fall back to the program image. Unlike that callback, it keeps no
 * AdBean, passes no log text and has no ad tag to toggle.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrofen.cms.bean.Program;
import com.renrofen.libs.ad.AD;
import com.renrofen.libs.ad.ADItem;
import com.renrofen.libs.ad.ADParser;

import tv.newtv.cboxtv.MainPagePlugin;
import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.IAdCallback;

final class PosterAdCallback extends IAdCallback.AdCallbackStub {

    final BasePosterBinder binder;
    final ViewGroup container;
    final ImageView view;
    final Program program;
    final boolean flag;

    PosterAdCallback(BasePosterBinder binder, ViewGroup container, ImageView view, Program program, boolean flag) {
        this.binder = binder;
        this.container = container;
        this.view = view;
        this.program = program;
        this.flag = flag;
    }

    @Override
    public final void notifyEvent(String ad) {
        // A null result means the string could not be turned into an AD. In that case the else
        // branch shows the program image instead.
        AD instance = ADParser.parseADString(MainPagePlugin.getInstance().getContext(), ad);
        if (instance != null) {
            instance.setAdListener(new AD.ADListener() {
                @Override
                public void onTimeChange(int left, int total) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void changeAD(ADItem item) {
                    // The last report argument is null here, unlike the block callback. Any
                    // failure while reporting is swallowed so the image still loads.
                    try {
                        ((AdRemote) MainPagePlugin.getInstance().getRemote("adRemote")).reportAdEvent(item.mid, item.aid, item.id, null, null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String imageUrl = item.RequestUrl;
                    // An item with a null or empty URL shows the program's own image in place of
                    // the ad.
                    if (TextUtils.isEmpty(imageUrl)) {
                        BasePosterBinder.loadImage(container, view, program.getImg(), flag);
                    } else {
                        BasePosterBinder.loadImage(container, view, imageUrl, flag);
                    }
                }
            });
            // start is called only after the listener is set, so items from start reach changeAD.
            instance.start();
        } else {
            BasePosterBinder.loadImage(container, view, program.getImg(), flag);
        }
    }

    @Override
    public final void notifyEventWithData(String code, String desc) {
        // code and desc are not examined: any error result falls back to the program image.
        BasePosterBinder.loadImage(container, view, program.getImg(), flag);
    }
}
