/*
 * Names the View properties that the animation helpers pass to ObjectAnimator.ofFloat. Each name
 * must match a View setter, such as setAlpha.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

public class AnimationProperties {
    public static String translationYProperty = "translationY";
    public static String translationXProperty = "translationX";
    public static String alphaProperty = "alpha";
    public static String scaleYProperty = "scaleY";
}
