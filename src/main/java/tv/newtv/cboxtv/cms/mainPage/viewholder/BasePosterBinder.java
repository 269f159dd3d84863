/*
 * Does the same job as the block builder base, but for binders of BlockViewHolder: setTitle keeps
 * the string in the package-visible source field, and release does nothing. Its loadImage matches
 * the block builder's, and PosterAdCallback calls this copy.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.content.res.Resources;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.util.ImageUtils;

import tv.newtv.cboxtv.views.BlockPosterView;

abstract class BasePosterBinder extends ItemActionHandler<BlockViewHolder> {
    String source = "";

    @Override
    public void setTitle(String source) {
        this.source = source;
    }

    @Override
    public void release() {
    }

    /**
     * With a null view it only logs an error. A BlockPosterView container loads the poster itself.
     * Any other container gets an ImageLoader call whose placeholder is picked from the view's
     * layout width and height.
     */
    static void loadImage(ViewGroup container, ImageView view, String imageURL, boolean animated) {
        if (view != null) {
            if (container instanceof BlockPosterView) {
                ((BlockPosterView) container).loadPosterImage(imageURL,animated);
            } else {

                // Size-matched placeholder drawable looked up in the usercenter plugin's resources
                int viewWidth = view.getLayoutParams().width;
                int viewHeight = view.getLayoutParams().height;
                String drawableName = ImageUtils.getProperPlaceHolderResId(view.getContext(), viewWidth, viewHeight);
                Resources res = view.getContext().getResources();
                view.getContext().getPackageName();
                // A name with no matching drawable gives id 0, which is then passed as both
                // placeholder and error image.
                int placeId = res.getIdentifier(drawableName, "drawable", "com.renrofen.plugin.usercenter");
                ImageLoader.loadDrawable(view, com.qihoo360.replugin.c.a, imageURL, placeId, placeId, animated, null);
            }
        } else {
            Log.e("CBoxTV", "未找到的控件地址 : ");
        }
    }
}
