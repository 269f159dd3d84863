/*
 * Menu item image whose drawable alpha follows the bar's focus, the item's own selection and
 * focus, and the shared MenuObservable. While it has focus, it paints a background behind the
 * image: a nine-patch stretched past its bounds, or a bitmap scaled to a fixed size. The
 * background bitmap is decoded on attach and recycled on detach. State arrives through update from
 * MenuBarObservable.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class MenuImageView extends ImageView implements Observer {

    private Bitmap bitmap;
    private Paint paint;

    /**
     * Whether the owning bar holds focus, taken from the observed state.
     */
    private boolean focusedFromObservable = false;
    private int size = 0;
    /**
     * Menu level of the owning bar, compared with the shared observer count in updateAlpha.
     */
    private int level = 0;
    /**
     * Background drawn behind the image while focused, taken from the image_focus_drawable
     * attribute.
     */
    private int focusDrawableRes;
    NinePatch ninePatch;
    private boolean isNinePatch = false;
    /**
     * Nine-patch target area. Its left and top come from the drawable's padding; its right and
     * bottom are set on each measure.
     */
    private Rect drawRect = new Rect();
    private Rect padding = new Rect();

    public MenuImageView(Context context) {
        this(context, null);
    }

    public MenuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuImageView);
        if (ta != null) {
            // Defaults to first_menu_focus.
            focusDrawableRes = ta.getResourceId(R.styleable.MenuImageView_image_focus_drawable, R.drawable.first_menu_focus);
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable is used only to read padding. The bitmap is decoded separately because its
        // nine-patch chunk is needed.
        Drawable drawable = ContextCompat.getDrawable(getContext(), focusDrawableRes);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), focusDrawableRes);
        if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            isNinePatch = true;
            ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
            if (drawable != null) {
                drawable.getPadding(padding);
            }
            // The background starts at minus the padding, so it reaches past the view. With
            // 10-pixel padding on a 200 by 80 view, onMeasure makes it (-10, -10, 210, 90).
            drawRect = new Rect(-padding.left, -padding.top, padding.right + padding.left, padding.bottom + padding.top);
        } else {
            // A plain bitmap is scaled to width_246px by height_102px whatever the view's size,
            // and onDraw then centres it.
            int width = getResources().getDimensionPixelSize(R.dimen.width_246px);
            int height = getResources().getDimensionPixelSize(R.dimen.height_102px);
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale((float) width / (float) oldWidth, (float) height / (float) oldHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled on detach, so the next attach decodes it again. bitmap is null in between, and
        // onDraw skips the background.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    private void updateAlpha() {
        // If the bar has focus, alpha is 255 for an item that is both selected and focused, else
        // 153. Otherwise, when level equals the shared observer count and no observer is active,
        // alpha is 255 if selected, 64 at level 1 and 128 deeper. In every other case it is 204 if
        // selected and 64 if not. Example: level 2, two observers, none active, unselected gives
        // 128.
        int alpha = 255;
        Drawable drawable = getDrawable();
        // Without a drawable there is nothing to fade, so nothing changes.
        if (drawable != null) {
            int size = MenuObservable.getInstance().countObservers();
            boolean hasSelectSize = MenuObservable.getInstance().hasActiveObserver();
            if (focusedFromObservable) {
                if ((isSelected() && hasFocus())) {
                    alpha = 255;
                } else {
                    alpha = 153;
                }
            } else {
                if (level == size && !hasSelectSize) {
                    if (isSelected()) {
                        alpha = 255;
                    } else if (level == 1) {
                        alpha = 64;
                    } else {
                        alpha = 128;
                    }
                } else {
                    if (isSelected()) {
                        alpha = 204;
                    } else {
                        alpha = 64;
                    }
                }
            }
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Recomputed here and on focus change because both states enter the alpha tiers.
        updateAlpha();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        updateAlpha();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        drawRect.right = padding.right + getMeasuredWidth();
        drawRect.bottom = padding.bottom + getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also recomputed on every draw, since the shared observer count can change without this
        // view being told.
        updateAlpha();
        if (hasFocus() && bitmap != null) {
            if (!isNinePatch) {
                // Centres the bitmap on the view, so a 102-pixel bitmap on an 80-pixel view starts
                // at -11.
                canvas.drawBitmap(bitmap, (getMeasuredWidth() - bitmap.getWidth()) / 2, (getMeasuredHeight() - bitmap.getHeight()) / 2, paint);
            } else {
                ninePatch.draw(canvas, drawRect, paint);
            }
        }
        // Drawn after the background so the image sits on top of it.
        super.onDraw(canvas);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof HashMap) {
            // The casts expect all three keys to be present, which MenuBarObservable ensures by
            // filling them at construction.
            focusedFromObservable = (Boolean) ((HashMap) arg).get("hasFocus");
            size = (Integer) ((HashMap) arg).get("size");
            level = (Integer) ((HashMap) arg).get("level");
            updateAlpha();
        }
    }
}
