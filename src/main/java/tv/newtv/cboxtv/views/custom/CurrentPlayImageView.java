/*
 * Image view that can paint a fixed playing icon centred over its normal image content.
 * setIsPlaying records the state and schedules a redraw, and onDraw draws the pre-scaled icon on
 * top of the regular image while the view is marked as playing.
 */
package tv.newtv.cboxtv.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renrofen.libs.util.BitmapUtil;
import com.renrofen.libs.util.UsefulBitmapFactory;

import tv.newtv.plugin.mainpage.R;

@SuppressLint("AppCompatCustomView")
public class CurrentPlayImageView extends ImageView {

    private Bitmap playingBitmap;
    private Paint paint;
    private PaintFlagsDrawFilter drawFilter;
    private boolean isPlaying = false;
    private boolean dirty = false;

    public CurrentPlayImageView(Context context) {
        this(context, null);
    }


    public CurrentPlayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentPlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is scaled to a square 1.2 times the width_60px dimension; for example 60 px
        // gives a 72 by 72 bitmap.
        int width = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.width_60px) * 1.2);
        int height = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.width_60px) * 1.2);
        paint = new Paint();
        paint.setAntiAlias(true);
        playingBitmap = UsefulBitmapFactory.findBitmap(getContext(),R.drawable.playing_icon2);
        playingBitmap = BitmapUtil.zoomImg(playingBitmap,width,height);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }


    public void setIsPlaying(boolean isPlaying) {
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying;
            // dirty starts false and is only set here, so nothing is overlaid until the playing
            // state has changed at least once.
            dirty = true;
            // postInvalidate may be called off the UI thread; the redraw itself runs later on the
            // UI thread.
            this.postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dirty) {
            if (isPlaying && playingBitmap != null) {
                canvas.setDrawFilter(drawFilter);
                // Integer centring: a 200 px wide view with the 72 px icon puts the icon's left
                // edge at 64.
                canvas.drawBitmap(playingBitmap, (getWidth() - playingBitmap.getWidth()) / 2,
                        (getHeight() - playingBitmap.getHeight()) / 2, paint);
            }
        }
    }

}
