/*
 * Holds the shared base for block builders bound to UniversalViewHolder. setTitle stores the given
 * string in source, and getLoggerValue reads typed values out of the shared LoggerMap. loadImage
 * is the common image path: it hands the URL to a BlockPosterView container, or else loads it into
 * the bare ImageView with a placeholder sized from its layout.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.content.res.Resources;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.util.ImageUtils;
import com.renrofen.logger.LoggerMap;

import tv.newtv.cboxtv.views.BlockPosterView;

abstract class BaseBlockBuilder extends ItemActionHandler<UniversalViewHolder> {

    protected String source = "";

    /**
     * Returns the LoggerMap entry only when it is a String. A missing key, or an entry of any
     * other type such as an Integer, yields defaultValue.
     */
    public static String getLoggerValue(String source, String defaultValue) {
        Object object = LoggerMap.get().get(source);
        if (object instanceof String) {
            return (String) object;
        }
        return defaultValue;
    }

    @Override
    public void setTitle(String source) {
        this.source = source;
    }

    @Override
    public void release() {
    }

    /**
     * A null view logs an error and loads nothing. When the container is a BlockPosterView, it
     * does its own poster loading and the arguments here are not used.
     */
    static void loadImage(ViewGroup container, ImageView view, String imageURL, boolean animated) {
        if (view != null) {
            if (container instanceof BlockPosterView) {
                ((BlockPosterView) container).loadPosterImage(imageURL,animated);
            } else {

                // Size-matched placeholder drawable looked up in the usercenter plugin's resources
                int viewWidth = view.getLayoutParams().width;
                // These are layout-params values, not measured sizes, so MATCH_PARENT or
                // WRAP_CONTENT arrive as their negative constants.
                int viewHeight = view.getLayoutParams().height;
                String drawableName = ImageUtils.getProperPlaceHolderResId(view.getContext(), viewWidth, viewHeight);
                Resources res = view.getContext().getResources();
                view.getContext().getPackageName();
                // getIdentifier returns 0 when no drawable of that name exists in the named
                // package.
                int placeId = res.getIdentifier(drawableName, "drawable", "com.renrofen.plugin.usercenter");
                // The same id serves as both the loading placeholder and the error image.
                ImageLoader.loadDrawable(view, com.qihoo360.replugin.c.a, imageURL, placeId, placeId, animated, null);
            }
        } else {
            Log.e("CBoxTV", "未找到的控件地址 : ");
        }
    }
}
