/*
 * Plays a short decaying bounce on the focused view when a D-pad key press cannot move focus any
 * further in that direction. checkNeedShake runs on key-down. It maps the key to a focus direction
 * and treats it as a boundary only when the root cannot scroll that way, FocusFinder finds no next
 * view, and the focused view does not opt out. One lazily created instance holds two shared
 * ObjectAnimators. Each shake retargets one of them after stopAnimation resets any view still
 * moving, and the end listener clears the target so the same view can shake again.
 */
package com.renrofen.libs.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class ShakeUtil {

    private static ShakeUtil instance;
    /**
     * Keyframes first move negative, up or left, and serve the UP and LEFT keys.
     */
    private ObjectAnimator beginAnimator;
    /**
     * Mirror of beginAnimator, first moving positive, and serves the DOWN and RIGHT keys.
     */
    private ObjectAnimator endAnimator;
    /**
     * The eight keyframes give seven linear segments over 500 ms, about 71 ms each.
     */
    private static final int DURATION = 500;

    private ShakeUtil(){
        // Created with no target; the target and property name are set on each shake. Amplitudes
        // decay 25, 10, 5 and end at 0, so the view comes back to rest.
        beginAnimator = ObjectAnimator.ofFloat(null, "translationY", 0f, -25f, 25f, -10f, 10f, -5f,
                5f, 0f);
        beginAnimator.setInterpolator(new LinearInterpolator());
        beginAnimator.setDuration(DURATION);
        endAnimator = ObjectAnimator.ofFloat(null, "translationY", 0f, 25f, -25f, 10f, -10f, 5f,
                -5f, 0f);
        endAnimator.setInterpolator(new LinearInterpolator());
        endAnimator.setDuration(DURATION);
    }


    /**
     * Creates the single instance on first call; every caller shares its two animators.
     */
    public static ShakeUtil getInstance(){
        if(instance == null){
            synchronized (ShakeUtil.class){
                if(instance == null){
                    instance = new ShakeUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 判断按键事件是否到达目的焦点边界，如果到达则执行抖动回弹
     */

    public void checkNeedShake(ViewGroup parent, ViewGroup root, KeyEvent event) {
        checkNeedShake(parent, root, event, true, true, true, true);
    }

    /**
     * 判断按键事件是否达到焦点边界，如果达到则执行抖动。
     *
     * @param parent 垂直方向找下一个焦点的参考系
     * @param root   需要拉起的view，一般为上下左右焦点都落在其中的容器，水平方向找下一个焦点的参考系
     * @param event  键盘事件
     */
    public void checkNeedShake(ViewGroup parent, ViewGroup root, KeyEvent event
            , boolean isTop, boolean isDown, boolean isLeft, boolean isRight) {
        //焦点边界外执行回弹
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Only non-up actions continue, so releasing the key does not shake a second time.
            return;
        }
        if (root == null){
            return;
        }
        int keyCode = event.getKeyCode();
        // Stays -1 for non-D-pad keys or disabled directions, which skips every check below.
        int direction = -1;
        boolean needCheck = false;
        boolean isHorizontal = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isTop) {
                    // If the root can still scroll up, the edge of the content is not reached yet,
                    // and needCheck being true suppresses the shake.
                    needCheck = root.canScrollVertically(-1);
                    direction = View.FOCUS_UP;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isDown) {
                    needCheck = root.canScrollVertically(1);
                    direction = View.FOCUS_DOWN;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isLeft) {
                    needCheck = root.canScrollHorizontally(-1);
                    direction = View.FOCUS_LEFT;
                    isHorizontal = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isRight) {
                    needCheck = root.canScrollHorizontally(1);
                    direction = View.FOCUS_RIGHT;
                    isHorizontal = true;
                }
                break;
            default:
                break;
        }
        if (direction != -1) {
            //用于寻找焦点的view
            ViewGroup finder;
            // Horizontal moves search within root and vertical moves within parent, as the
            // parameter docs describe.
            if (isHorizontal) {
                finder = root;
            } else {
                finder = parent;
            }
            // Checks only when finder's focused descendant is the same view as root's, so focus
            // lies inside root within finder; a null finder does nothing.
            if (finder!=null && finder.findFocus() == root.findFocus()) {
                //得不到焦点则说明已经到达设定焦点边界需要回弹
                View nextFocus = FocusFinder.getInstance().findNextFocus(finder, root.findFocus(), direction);
                // Shakes only when no next focus exists, root cannot scroll that way, and the
                // focused view does not opt out.
                if (nextFocus == null && !needCheck && !isPlayerTag(root.findFocus())) {
                    if (isHorizontal) {
                        startHorizontalAnimation(root.findFocus(), event);
                    } else {
                        startVerticalAnimation(root.findFocus(), event);
                    }
                }
            }
        }
    }

    //播放器不抖动，ShakeUI 不允许抖动时也不抖动
    private boolean isPlayerTag(View view) {
        // An untagged view can still veto through ShakeUI only if it has a tag, since a null tag
        // returns false here.
        if (view == null || view.getTag() == null) {
            return false;
        }
        boolean isPlayer = false;
        boolean canShake = true;
        Object o = view.getTag();
        if (o instanceof String) {
            // Any String tag containing "player", such as "videoplayer", counts.
            if (((String) o).contains("player")) {
                isPlayer = true;
            }
        }
        if (view instanceof ShakeUI) {
            canShake = ((ShakeUI) view).canShake();
        }
        // True means the caller must not shake.
        return isPlayer || !canShake;
    }


    /**
     * Returns null for other keys, which makes createShakeAnimator return null so nothing starts.
     */
    private ObjectAnimator getAnimator(KeyEvent event) {
        ObjectAnimator result = null;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            result = beginAnimator;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            result = endAnimator;
        }
        return result;
    }

    @Nullable
    private ObjectAnimator createShakeAnimator(View v, boolean isHorizontal, ObjectAnimator animator) {
        ObjectAnimator result = null;
        // If v is already the target, a shake is still running on it, so null is returned and
        // repeated presses do not restart it.
        if (v != null && animator != null && animator.getTarget() != v) {
            String verticalTranslationName = "translationY";
            String horizontalTranslationName = "translationX";
            String propertyName = isHorizontal ? horizontalTranslationName : verticalTranslationName;
            // Must run before setTarget so an interrupted shake on another view is cancelled and
            // its offset zeroed.
            stopAnimation();
            animator.setTarget(v);
            // The animator is shared between axes, so the property is reset on every call.
            animator.setPropertyName(propertyName);
            result = animator;
            // Keeps exactly one end listener on each shared animator.
            animator.removeAllListeners();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the target lets the same view shake again and marks the animator
                    // idle for stopAnimation.
                    animation.setTarget(null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        return result;
    }
    /**
     * Cancels whichever animators have a target and puts their views back at zero translation on
     * both axes.
     */
    private void stopAnimation(){
        if (beginAnimator.getTarget()!= null){
            // cancel ends the shake, and its end listener clears the target
            Object target = beginAnimator.getTarget();
            beginAnimator.cancel();
            if (target instanceof View){
                ((View) target).setTranslationX(0f);
                ((View) target).setTranslationY(0f);
            }
        }
        if (endAnimator.getTarget() !=null){
            Object target = endAnimator.getTarget();
            endAnimator.cancel();
            if (target instanceof View){
                ((View) target).setTranslationX(0f);
                ((View) target).setTranslationY(0f);
            }
        }
    }

    /**
     * 水平抖动
     */
    public void startHorizontalAnimation(View target, KeyEvent event) {
        // Null when the key is not a D-pad direction, target is null or target is already shaking.
        ObjectAnimator result =
                createShakeAnimator(target, true, getAnimator(event));
        if (result != null) {
            result.start();
        }
        // Logged whether or not a shake started.
        Log.e("shakeUtil", "startHorizontalAnimation()");
    }

    /**
     * 垂直抖动
     */
    public void startVerticalAnimation(View target, KeyEvent event) {
        ObjectAnimator result =
                createShakeAnimator(target, false,getAnimator(event));
        if (result != null) {
            result.start();
        }
        Log.e("shakeUtil", "startVerticalAnimation()");
    }

    /**
     * A focused view implementing this can stop its own shake by returning false from canShake.
     */
    public interface ShakeUI {
        boolean canShake();
    }
}
