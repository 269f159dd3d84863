/*
 * Draws a focus frame over a relative layout and scales it up while it is focused or forced to
 * look focused. The frame bitmap is chosen by resource in the constructor or setMenuStyle, loaded
 * by loadFocusBitmap, and released on detach. setLayoutParams and onMeasure together keep
 * ninePatchRect in step with the margins and the measured size, and dispatchDraw draws the frame
 * into that rectangle after the children. When the view is selected but not focused, dispatchDraw
 * draws a thin gradient strip on the right edge instead.
 */
package tv.newtv.cboxtv.v2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tv.newtv.plugin.mainpage.R;

@NBSInstrumented
public class FocusRelativeLayout extends RelativeLayout {

    /**
     * Decoded from focusDrawableRes; it is recycled and set to null in onDetachedFromWindow, so
     * any drawing after a detach needs a reload first.
     */
    private Bitmap focusBitmap;
    private boolean ninePatchMode = false;
    /**
     * Frame bounds in this view's own coordinates; it reaches past the view by paddingRect on
     * every side, so the frame can sit outside the content.
     */
    private Rect ninePatchRect = new Rect();
    /**
     * Filled from the drawable's padding, and only when the bitmap is a nine-patch; otherwise it
     * stays empty.
     */
    private Rect paddingRect = new Rect();
    /**
     * Copy of the last margins passed to setLayoutParams; onMeasure and the selected strip read
     * it.
     */
    private Rect marginRect = new Rect();
    private View focusScaleView;
    private Paint paint;
    /**
     * Set by setFocusChange; while true the frame is drawn even without real focus.
     */
    private boolean forcedFocus = false;
    private boolean useScale = true;
    private boolean drawOnAttach = true;
    private Rect selectedRect = new Rect();
    private int focusDrawableRes;
    NinePatch ninePatch;

    public void setUseScale(boolean useScale) {
        this.useScale = useScale;
    }

    public boolean isUseScale() {
        return useScale;
    }

    public FocusRelativeLayout(Context context) {
        this(context, null);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing use_high_light attribute leaves drawOnAttach true, so the default frame is
        // loaded on attach.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FocusRelativeLayout);
        if (typedArray != null) {
            // use_high_light is read as drawOnAttach, default true. When it is false,
            // the frame bitmap only gets loaded through setMenuStyle.
            drawOnAttach = typedArray.getBoolean(R.styleable.FocusRelativeLayout_use_high_light, true);
            typedArray.recycle();
        }

        focusDrawableRes = R.drawable.layout_cell_focus_default;

        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
        }
    }

    public void setFocusScaleView(View focusScaleView) {
        this.focusScaleView = focusScaleView;
    }

    /**
     * Style 1 picks the VIP frame and any other value the default one. The bitmap is loaded at
     * once, whatever drawOnAttach is.
     */
    public void setMenuStyle(int style){
        if (style==1){
            focusDrawableRes = R.drawable.layout_cell_focus_vip;
        }else{
            focusDrawableRes = R.drawable.layout_cell_focus_default;
        }
        loadFocusBitmap(focusDrawableRes);
        requestLayout();
    }

    /**
     * The bitmap is decoded straight from the resource. If it carries a nine-patch chunk,
     * dispatchDraw stretches it into ninePatchRect; otherwise it is drawn unscaled at the centre.
     * ninePatchMode is only ever switched on here.
     */
    private void loadFocusBitmap(int focusDrawableRes) {
        Drawable drawable =  ContextCompat.getDrawable(getContext(), focusDrawableRes);
        this.focusBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), focusDrawableRes);

        if (NinePatch.isNinePatchChunk(focusBitmap.getNinePatchChunk())) {
            ninePatchMode = true;
            ninePatch = new NinePatch(focusBitmap, focusBitmap.getNinePatchChunk(), null);
            if (drawable != null) {
                drawable.getPadding(paddingRect);
            }
        }
    }

    /**
     * Lets a caller show the focused look (frame and scale) without moving real focus.
     */
    public void setFocusChange(boolean forcedFocus) {
        this.forcedFocus = forcedFocus;
        scaleOnFocus(forcedFocus);
        requestLayout();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        scaleOnFocus(gainFocus);
        requestLayout();
    }

    /**
     * When useScale is false, focus changes still redraw the frame but never animate the scale.
     */
    private void scaleOnFocus(boolean forcedFocus) {
        if (isUseScale()) {
            animateScale(forcedFocus);
        }
    }

    /**
     * Animates focusScaleView if one was set, else this view, to 1.1 when focused and back to 1.0
     * otherwise, over 200 ms.
     */
    protected final void animateScale (boolean forcedFocus) {
        (this.focusScaleView != null ? this.focusScaleView.animate() : this.animate())
                .scaleX((forcedFocus) ? 1.1F : 1.00F)
                .scaleY((!forcedFocus) ? 1.00F : 1.1F)
                .setDuration(200L)
                .start();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params instanceof MarginLayoutParams) {
            marginRect.left = ((MarginLayoutParams) params).leftMargin;
            marginRect.top = ((MarginLayoutParams) params).topMargin;
            marginRect.right = ((MarginLayoutParams) params).rightMargin;
            marginRect.bottom = ((MarginLayoutParams) params).bottomMargin;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawOnAttach) {
            if (focusBitmap == null) {
                loadFocusBitmap(focusDrawableRes);
            }
            if(ninePatchRect == null){
                ninePatchRect = new Rect(-paddingRect.left,-paddingRect.top,paddingRect.right,paddingRect.bottom);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (focusBitmap != null && !focusBitmap.isRecycled()) {
            focusBitmap.recycle();
        }
        focusBitmap = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            ninePatchRect.left = -paddingRect.left - ((marginRect.left < 0) ? marginRect.left : 0);
            ninePatchRect.top = -paddingRect.top - ((marginRect.top < 0) ? marginRect.top : 0);
            ninePatchRect.right = paddingRect.right + getMeasuredWidth() + marginRect.right;
            ninePatchRect.bottom = paddingRect.bottom + getMeasuredHeight() + marginRect.bottom;
        } else {
            ninePatchRect.left = - paddingRect.left;
            ninePatchRect.top = - paddingRect.top;
            ninePatchRect.right = paddingRect.right + getMeasuredWidth();
            ninePatchRect.bottom = paddingRect.bottom + getMeasuredHeight();
        }
    }

    private boolean isFocusedOrForced() {
        return hasFocus() || forcedFocus;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (isFocusedOrForced()) {
            if (focusBitmap != null) {
                if (!ninePatchMode) {
                    // The plain bitmap is centred on the view. Example: width 300 and bitmap
                    // width 100 give x = 100.
                    canvas.drawBitmap(focusBitmap,
                            (getMeasuredWidth() - focusBitmap.getWidth()) / 2,
                            (getMeasuredHeight() - focusBitmap.getHeight()) / 2, paint);
                } else {
                    Log.d("FocusRelativeLayout","ninePatchRect="+ninePatchRect);
                    ninePatch.draw(canvas, ninePatchRect, paint);
                }
            }
        } else if (isSelected() && !isFocusedOrForced()) {
            if(selectedRect != null){
                paint.setColor(Color.BLUE);
                selectedRect.top = - marginRect.top;
                selectedRect.right = getMeasuredWidth() + marginRect.right;
                selectedRect.bottom = getMeasuredHeight() + marginRect.bottom;
                selectedRect.left = getMeasuredWidth() + marginRect.right - 6;
                paint.setShader(new LinearGradient(selectedRect.left,selectedRect.top,selectedRect.right,selectedRect.bottom,Color.parseColor("#008AFF"),Color.parseColor("#0052FF"),Shader.TileMode.REPEAT));
                canvas.drawRect(selectedRect,paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
