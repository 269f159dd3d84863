/*
 * Shows a full-screen ad popup once the ad image has been fetched as a bitmap, or clears the
 * one-ad-at-a-time flag when the fetch fails. On success it inflates the popup layout and hands
 * the image and countdown views to the popup. It then sizes the image view from the bitmap, loads
 * the image into it and starts the popup's countdown, which closes the popup when it runs out.
 */
package tv.newtv.cboxtv.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.callback.LoadCallback;
import com.renrofen.libs.util.DisplayUtils;
import com.renrofen.libs.util.ScreenUtils;
import com.qihoo360.replugin.c;

import tv.newtv.plugin.mainpage.R;

final class AdImageLoadCallback implements LoadCallback<Bitmap> {

    /**
     * 上下文
     */
    final Context context;

    /**
     * 父视图
     */
    final View view;

    /**
     * 广告数据
     */
    final AdBean.Material material;
    /**
     * 霸屏广告弹窗
     */
    final BullyingScreenAdPopup popup;

    AdImageLoadCallback(BullyingScreenAdPopup popup,Context context, View view, AdBean.Material material){
        this.popup = popup;
        this.context = context;
        this.view = view;
        this.material = material;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        int w = ScreenUtils.getScreenW();
        int h = ScreenUtils.getScreenH();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bullying_screen_ad_pop,null);
        popup.imageView = view.findViewById(R.id.image);
        popup.countdownView = view.findViewById(R.id.tv_time);
        popup.setContentView(view);
        Log.e("BullyingScreenAdPopupWi","show: "+w+","+h);
        // The popup covers the whole screen as ScreenUtils reports it and is centred over the
        // parent view passed in from requestAd.
        popup.setWidth(w);
        popup.setHeight(h);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(this.view, Gravity.CENTER,0,0);
        ViewGroup.LayoutParams params = popup.imageView.getLayoutParams();
        // The bitmap is used only for its width and height, scaled by DisplayUtils.adjustSize; the
        // image itself is loaded again by its file path just below.
        params.width = (int)DisplayUtils.adjustSize(context,bitmap.getWidth());
        params.height = (int)DisplayUtils.adjustSize(context,bitmap.getHeight());
        popup.imageView.setLayoutParams(params);
        ImageLoader.loadDrawable(popup.imageView,c.a, material.filePath,0,0,false,null);
        popup.remainingSeconds = material.playTime;
        // remainingSeconds was set to at least 5 by requestAd; this first message is handled at
        // once and starts the per-second countdown.
        popup.countdownHandler.sendEmptyMessage(0);
        Log.e("BullyingScreenAdPopupWi","onSuccess: "+bitmap.getWidth()+","+bitmap.getHeight()+ popup.remainingSeconds +","+ popup);
    }

    @Override
    public void onFailed(Object error) {
        // nothing shows: the next request may show its ad
        BullyingScreenAdPopup.adShowing = false;
    }
}
