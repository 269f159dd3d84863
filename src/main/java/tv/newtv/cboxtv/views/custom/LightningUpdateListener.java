/*
 * On each animation frame, maps the animated fraction to a diagonal offset, stores it in the
 * LightningView's fields and gradient matrix, then redraws that view.
 */
package tv.newtv.cboxtv.views.custom;

import android.animation.ValueAnimator;

/**
 * Moves the lightning gradient across the view as the animation progresses.
 */
final class LightningUpdateListener implements
    ValueAnimator.AnimatorUpdateListener {

    private final LightningView lightningView;

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        // With a width of 200, f = 0 gives -200, f = 0.5 gives 0 and f = 1 gives 200; translateY
        // follows the same rule using the height.
        lightningView.translateX = (lightningView.viewWidth * 2.0f * f) - lightningView.viewWidth;
        lightningView.translateY = (f * (lightningView.viewHeight * 2.0f)) - lightningView.viewHeight;


        if (lightningView.gradientMatrix != null) {
            lightningView.gradientMatrix.setTranslate(lightningView.translateX,
                lightningView.translateY);
        }
        if (lightningView.gradient != null) {
            lightningView.gradient.setLocalMatrix(lightningView.gradientMatrix);
        }
        lightningView.invalidate();
    }

    LightningUpdateListener(final LightningView lightningView) {
        this.lightningView = lightningView;
    }
}
