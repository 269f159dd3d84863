/*
 * Image view that can sweep a soft white diagonal highlight over its image, drawn as a rectangle
 * or an oval. onSizeChanged builds a linear gradient from the top-left to the bottom-right corner
 * and parks it one full view size up and to the left. startAnimation and stopAnimation flip the
 * running flag that onDraw checks and drive an 800 ms animator whose updates go to
 * LightningUpdateListener. The animator ending clears running, and stopAnimation also resets the
 * gradient to its parked position.
 */
package tv.newtv.cboxtv.views.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import tv.newtv.plugin.mainpage.R;

public class LightningView extends ImageView {
    ValueAnimator animator;
    private Paint paint;
    int viewWidth = 0, viewHeight = 0;
    Shader gradient;
    Matrix gradientMatrix;
    float translateX = 0;
    float translateY = 0;
    private boolean repeatAnimation = false;
    boolean running = false;
    private Rect bounds;
    private RectF ovalBounds;
    /**
     * Chooses drawOval over drawRect in onDraw; set from the is_oval attribute or through
     * setIsOval.
     */
    private boolean oval = false;

    public LightningView(Context context) {
        super(context);
        init(context, null);
    }

    public LightningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LightningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setIsOval(boolean oval){
        this.oval = oval;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.LightningView);
            if (array != null) {
                oval = array.getBoolean(R.styleable.LightningView_is_oval, false);
                array.recycle();
            }
        }
        bounds = new Rect();
        ovalBounds = new RectF();
        paint = new Paint();

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addUpdateListener(new LightningUpdateListener(this));
        // cancel also delivers onAnimationEnd, so this runs when the animation is stopped as well
        // as when it finishes.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // a pass that ran out lets the next startAnimation play again
                running = false;
            }
        });

        if (repeatAnimation) {
            // An infinite repeat never reaches onAnimationEnd by itself; the one-shot layout
            // listener removes itself and starts the loop after the first global layout.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LightningView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    running = true;

                    if (LightningView.this.animator != null) {
                        animator.start();
                    }
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        viewWidth = w;
        viewHeight = h;

        // The gradient and matrix are built only for a non-zero width; until then gradientMatrix
        // stays null and onDraw draws no highlight.
        if (viewWidth > 0) {
            // Alpha rises from 0 to 0x40 by 45 percent of the diagonal, holds until 70 percent and
            // falls back to 0 at 95 percent; CLAMP extends the end colours beyond the line.
            gradient = new LinearGradient(0.0f, 0.0f, viewWidth, viewHeight,
                    new int[]{Color.parseColor("#00FFFFFF"),
                            Color.parseColor("#40FFFFFF"),
                            Color.parseColor("#40FFFFFF"),
                            Color.parseColor("#40FFFFFF"),
                            Color.parseColor("#00FFFFFF")},
                    new float[]{0, 0.45f, 0.575f, 0.7f, 0.95f},
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            // ADD blending brightens the pixels under the band rather than covering them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            gradientMatrix = new Matrix();
            // Translating by minus the full width and height moves the whole gradient off the
            // top-left, so the view is covered only by the clamped transparent end colour.
            gradientMatrix.setTranslate(-1 * viewWidth, -1 * viewHeight);
            gradient.setLocalMatrix(gradientMatrix);

            bounds.set(0, 0, w, h);
            ovalBounds.set(0, 0, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (running && gradientMatrix != null) {
            if (this.oval) {
                canvas.drawOval(ovalBounds, paint);
            } else {
                canvas.drawRect(bounds, paint);
            }

        }
    }

    public final void stopAnimation() {
        if (running && animator != null) {
            running = false;
            if (gradientMatrix != null) {
                gradientMatrix.setTranslate(-1 * viewWidth, -1 * viewHeight);
                gradient.setLocalMatrix(gradientMatrix);
            }
            animator.cancel();
            invalidate();
        }
    }

    public final void startAnimation() {
        // Calls made while a pass is running are ignored, so a pass is not restarted from its
        // beginning.
        if (!running && animator != null) {
            running = true;

            animator.start();
        }
    }
}
