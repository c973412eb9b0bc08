/*
 * Factory methods that build configured view animations. Each creates the animation, sets its
 * duration and listener, and returns it without starting it, so the caller chooses the view and
 * when to run it.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Animations of the app cells.
 */
public class AnimUtils {

    public static Animation getAlphaAnimation(float fromAlpha, float toAlpha, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * Swings between fromDegrees and toDegrees, repeated repeatCount times back and forth.
     */
    public static Animation getRotateAnimation(int repeatCount, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
                                               int pivotYType, float pivotYValue, long duration, Animation.AnimationListener listener) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        // REVERSE makes each repeat run back the other way: with repeatCount 2 it turns from
        // fromDegrees to toDegrees, back, and forward again. That is three runs of duration each,
        // ending at toDegrees.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(listener);
        return animation;
    }
}
