/*
 * An ImageView that paints a playing icon over its normal image content in onDraw once
 * setIsPlaying(true) has loaded that icon; setIsPlaying(false) hides the icon and frees its bitmap
 * through release(). The useTo value picks the icon when it is loaded and its placement on every
 * draw, so set it before turning playing on.
 */
package tv.newtv.cboxtv.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renrofen.libs.util.BitmapUtil;
import com.renrofen.libs.util.UsefulBitmapFactory;

import tv.newtv.plugin.mainpage.R;

/**
 * 图片播放标签
 */
public class RecycleImageView extends ImageView {
    private Paint paint;
    private Bitmap playIcon;
    private PaintFlagsDrawFilter drawFilter;
    private boolean visible;
    private boolean playing=false;
    /**
     * A value of 1 selects the alternate icon; 0 draws the icon at a fixed top-left offset, while
     * any other value centres it.
     */
    private int useTo = 0;

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseTo(int useTo) {
        this.useTo = useTo;
    }

    public final void release(){
        if (playIcon != null) {
            // Recycling frees the pixel memory, and nulling the field makes onDraw's null check
            // skip drawing.
            playIcon.recycle();
            playIcon = null;
        }
        drawFilter = null;
        paint = null;
    }

    public void setIsPlaying(boolean isPlaying){
        if(isPlaying){
            paint = new Paint();
            paint.setAntiAlias(true);
            int resId;
            if (useTo == 1) {
                resId = R.drawable.playing_icon2;
            } else {
                resId = R.drawable.playing;
            }

            Bitmap baseBitmap = UsefulBitmapFactory.findBitmap(getContext(), resId);
            playIcon = BitmapUtil.zoomImg(baseBitmap, baseBitmap.getWidth(),baseBitmap.getHeight());
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            playing = true;
            visible = true;
        }else{
            playing = false;
            visible = false;
            release();
        }
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(visible && playing && playIcon != null) {
            // A recycled bitmap cannot be drawn, so this check skips it.
            if (!playIcon.isRecycled()) {
                canvas.setDrawFilter(drawFilter);
                if (useTo == 0) {
                    int l = getContext().getResources().getDimensionPixelOffset(R.dimen.width_10px);
                    int t = getContext().getResources().getDimensionPixelOffset(R.dimen.height_10px);
                    canvas.drawBitmap(playIcon, l, t, paint);
                } else {
                    // centre the icon inside the view
                    int l = (getWidth() - playIcon.getWidth()) >> 1;
                    // For a 100 px wide view and a 40 px icon, l = 60 >> 1 = 30; a larger icon
                    // gives a negative offset and overhangs both edges equally.
                    int t = (getHeight() - playIcon.getHeight()) >> 1;
                    canvas.drawBitmap(playIcon, l, t, paint);
                }
            }
        }
    }
}
