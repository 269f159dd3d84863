/*
 * Receives the ad result for one block cell and decides which image the cell shows. notifyEvent
 * stores the parsed AdBean on the cell holder and then parses the same JSON into an AD. If that
 * succeeds, each changeAD reports the item and loads either the ad image or the program's own
 * image, switching the BlockPosterView ad tag to match. A failed parse, or a call to
 * notifyEventWithData, loads the program image. All state is fixed at construction, and logBuilder
 * is read only when an item is reported.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrofen.cms.bean.Program;
import com.renrofen.libs.ad.AD;
import com.renrofen.libs.ad.ADItem;
import com.renrofen.libs.ad.ADParser;
import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.util.GsonUtil;

import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.views.BlockPosterView;
import com.renrofen.plugin.publib.AdRemote;
import com.renrofen.plugin.publib.IAdCallback;

/**
 * Each instance serves one cell: the container, view, program and animation flag given here decide
 * where and what every fallback loads.
 */
final class BlockAdCallback extends IAdCallback.AdCallbackStub {

    final BaseBlockBuilder owner;
    final UniversalViewHolder.CellHolder cellHolder;
    final StringBuilder logBuilder;
    final ViewGroup container;
    final ImageView view;
    final Program program;
    final boolean flag;

    BlockAdCallback(BaseBlockBuilder owner, UniversalViewHolder.CellHolder cellHolder, StringBuilder builder, ViewGroup container, ImageView view, Program program, boolean flag) {
        this.owner = owner;
        this.cellHolder = cellHolder;
        this.logBuilder = builder;
        this.container = container;
        this.view = view;
        this.program = program;
        this.flag = flag;
    }

    @Override
    public final void notifyEvent(String adBeanJson) {
        Log.e("BaseBlockBuilder", "onAdResult: " + adBeanJson);
        // Without a cell holder the bean is not kept, but the ad is still parsed and shown.
        if (cellHolder != null) {
            try {
                cellHolder.adBean = GsonUtil.fromjson(adBeanJson, AdBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                // A JSON string that fails to map leaves the holder with null rather than a bean
                // left over from an earlier result.
                cellHolder.adBean = null;
            }
        }

        // Parsing uses the plugin's context from MainPagePlugin, not the view's context.
        AD instance = ADParser.parseADString(MainPagePlugin.getInstance().getContext(), adBeanJson);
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
                    // Any exception from looking up or casting the remote, or from the report
                    // itself, is printed and swallowed, so the image below still loads. The log
                    // text is taken from logBuilder as it stands at this moment.
                    try {
                        ((AdRemote) MainPagePlugin.getInstance().getRemote("adRemote")).reportAdEvent(item.mid, item.aid, item.id, null, null, null, logBuilder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String imageUrl = item.RequestUrl;
                    // An item with a null or empty URL falls back to the program's image and hides
                    // the ad tag, so a cell that showed an ad does not keep its tag.
                    if (TextUtils.isEmpty(imageUrl)) {
                        BaseBlockBuilder.loadImage(container, view, program.getImg(), flag);
                        if (container instanceof BlockPosterView && ((BlockPosterView) container).adTagView != null) {
                            ((BlockPosterView) container).adTagView.setVisibility(View.GONE);
                        }
                    } else {
                        BaseBlockBuilder.loadImage(container, view, imageUrl, flag);

                        // The ad tag is shown only when an image URL is present, the container is
                        // a BlockPosterView with a tag view, and adTagMode is 0. An item without
                        // an image hides it again.
                        if (container instanceof BlockPosterView) {
                            BlockPosterView bpv = (BlockPosterView) container;
                            // adTagMode other than 0 keeps the tag as it is, even when an ad image
                            // loaded.
                            if (bpv.adTagView != null && bpv.adTagMode == 0) {
                                bpv.adTagView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            // The listener is attached before start so it is in place for the items that start
            // delivers.
            instance.start();
        } else {
            // JSON that ADParser cannot turn into an AD still leaves the cell with its program
            // image.
            BaseBlockBuilder.loadImage(container, view, program.getImg(), flag);
        }
    }

    @Override
    public final void notifyEventWithData(String code, String desc) {
        // Both code and desc are ignored: any error result simply shows the program's own image.
        BaseBlockBuilder.loadImage(container, view, program.getImg(), flag);
    }
}
