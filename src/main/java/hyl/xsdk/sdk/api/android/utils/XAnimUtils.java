/*
 * Helpers that build and start Android view animations. The setFrameAnimation overloads set an
 * AnimationDrawable as an ImageView's background and start it at once. One overload inflates an
 * animation-list resource; the other assembles frames from drawable names. stopFrameAnimation
 * halts such a drawable. The other methods load an XML animation or build a scale, alpha, rotate
 * or translate animation, applying the same duration, fill-after, repeat count and repeat mode to
 * each. None of these tween animations is started here; the caller attaches it, for example with
 * View.startAnimation.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class XAnimUtils {
    /*
     * 设置帧动画
     * 参数1:上下文context；
     * 参数2:ImageView imageView；
     * 参数3:int dGroupPhotos：帧动画的drawable资源ID；
     * */
    public static AnimationDrawable setFrameAnimation(Context context, ImageView imageView, int dGroupPhotos) {
        // The resource must be an animation-list; otherwise the cast on the next line throws
        // ClassCastException.
        imageView.setBackgroundResource(dGroupPhotos);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        // The drawable is started before it is returned, so keep the returned reference to pass to
        // stopFrameAnimation later.
        drawable.start();
        return drawable;
    }

    /*
     * 设置帧动画
     * 参数3:String[] photoGroup：每一帧的drawable资源名称；
     * 参数4:int[] duration：每一帧显示的时间；
     * */
    public static AnimationDrawable setFrameAnimation(Context context, ImageView imageView, String[] photoGroup, int[] duration) {
        // Frames are added in array order, and duration[i] is the display time of photoGroup[i] in
        // milliseconds. duration therefore needs at least as many entries as photoGroup.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i = 0; i < photoGroup.length; i++) {
            // Each name is resolved as a drawable in the app's own package. getIdentifier returns
            // 0 for an unknown name, and getDrawable then throws Resources.NotFoundException.
            int sId = context.getResources().getIdentifier(photoGroup[i], "drawable", context.getPackageName());
            Drawable d = context.getResources().getDrawable(sId);
            animationDrawable.addFrame(d, duration[i]);

        }
        // Not one-shot, so the frame sequence loops until it is stopped.
        animationDrawable.setOneShot(false);
        imageView.setBackground(animationDrawable);
        animationDrawable.start();
        return animationDrawable;
    }

    //关闭背景帧动画
    public static void stopFrameAnimation(AnimationDrawable animationDrawable) {
        // Only a running drawable is stopped; a stopped one is left as it is.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * 设置动画
     */
    public static Animation setAnimation(Context context, int dAnimation) {
        // dAnimation is an anim resource ID, and the loaded Animation is returned unstarted.
        return AnimationUtils.loadAnimation(context, dAnimation);
    }

    /**
     * 设置比例动画
     * 参数1：动画时长（毫秒）；
     * 参数2：动画绘制完成后，是否还停留在最后一帧布局；
     * 参数3：动画重复次数；
     * 参数4：重复模式，如Animation.RESTART；
     * 参数5：开始比例；
     * 参数6：结束比例；
     * 参数7：值同上；
     * 参数8：值同上；
     * 参数9：以本控件上下左右的 RELATIVE_TO_SELF 类型；
     * 参数10：与参数9对应的值，如0.5表示以控件的上下左右居中点为基准点；
     * 参数11：值同上，y轴的参照类型；
     * 参数12：参照参数10进行设置，是y轴的值；
     */
    public static ScaleAnimation setScaleAnimation(int duration,
                                                   boolean fillAfter,
                                                   int repeatCount,
                                                   int repeatMode,
                                                   float fromX,
                                                   float toX,
                                                   float fromY,
                                                   float toY,
                                                   int pivotXType,
                                                   float pivotXValue,
                                                   int pivotYType,
                                                   float pivotYValue) {

        // Scale values multiply the view's size, so 1.0 to 2.0 doubles it. With RELATIVE_TO_SELF
        // pivots of 0.5, the view grows around its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(fillAfter);
        // repeatCount counts extra runs after the first, so 1 with Animation.REVERSE plays forward
        // and then back. Animation.INFINITE repeats forever.
        scaleAnimation.setRepeatCount(repeatCount);
        scaleAnimation.setRepeatMode(repeatMode);

        return scaleAnimation;
    }


    /**
     * 设置透明度渐变动画
     * 参数1：动画时长（毫秒）；
     * 参数2：动画绘制完成后，是否还停留在最后一帧布局；
     * 参数3：动画重复次数；
     * 参数4：重复模式，如Animation.RESTART；
     * 参数5：控件的开始透明度；
     * 参数6：控件的结束透明度；
     */
    public static AlphaAnimation setAlphaAnimation(int duration,
                                                   boolean fillAfter,
                                                   int repeatCount,
                                                   int repeatMode,
                                                   float fromAlpha,
                                                   float toAlpha) {
        // Alpha runs from 0.0 (transparent) to 1.0 (opaque), so 1.0 to 0.0 fades the view out.
        // With fillAfter set to true, the view stays transparent afterwards.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(fillAfter);
        alphaAnimation.setRepeatCount(repeatCount);
        alphaAnimation.setRepeatMode(repeatMode);
        return alphaAnimation;
    }

    /**
     * 设置旋转动画
     * 参数1：动画时长（毫秒）；
     * 参数2：动画绘制完成后，是否还停留在最后一帧布局；
     * 参数3：动画重复次数；
     * 参数4：重复模式，如Animation.RESTART；
     * 参数5：初始角度；
     * 参数6：结束角度；
     * 参数7：x轴旋转中心的参照类型，如Animation.RELATIVE_TO_SELF；
     * 参数8：与参数7对应的值，如0.5表示参照控件一半的位置进行旋转，即中心点处；
     * 参数9：y轴旋转中心的参照类型；
     * 参数10：与参数9对应的值；
     */
    public static RotateAnimation setRotateAnimation(int duration,
                                                     boolean fillAfter,
                                                     int repeatCount,
                                                     int repeatMode,
                                                     float fromDegrees,
                                                     float toDegrees,
                                                     int pivotXType,
                                                     float pivotXValue,
                                                     int pivotYType,
                                                     float pivotYValue

    ) {

        //RotateAnimation 旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Rotation runs clockwise from fromDegrees to toDegrees. For example, 0 to 360 with
        // RELATIVE_TO_SELF pivots of 0.5 spins the view once about its centre, and INFINITE repeat
        // with RESTART mode keeps it spinning.
        rotateAnimation.setDuration(duration);
        rotateAnimation.setFillAfter(fillAfter);
        rotateAnimation.setRepeatCount(repeatCount);
        rotateAnimation.setRepeatMode(repeatMode);

        return rotateAnimation;
    }


    /***
     *
     * TranslateAnimation 平移动画
     * 参数1：动画时长（毫秒）；
     * 参数2：动画绘制完成后，是否还停留在最后一帧布局；
     * 参数3：动画重复次数；
     * 参数4：重复模式，如Animation.RESTART；
     * 参数5-12：依次作为TranslateAnimation的x轴起点类型和值、x轴终点类型和值、y轴起点类型和值、y轴终点类型和值；
     */
    public static TranslateAnimation setTranslateAnimation(int duration,
                                                           boolean fillAfter,
                                                           int repeatCount,
                                                           int repeatMode,
                                                           int sumX1, float rightOfLeft,
                                                           int sumY1, float bottomOfTop,
                                                           int sumX2, float rightOfLeftEnd,
                                                           int sumY2, float bottomOfTopEnd) {
        //TranslateAnimation 移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                sumX1, rightOfLeft,
                sumY1, bottomOfTop,
                sumX2, rightOfLeftEnd,
                sumY2, bottomOfTopEnd);
        // Arguments reach the TranslateAnimation constructor strictly by position, in the order
        // from-x, to-x, from-y, to-y, each as a type and a value. So sumY1 and bottomOfTop set the
        // x end, and sumX2 and rightOfLeftEnd set the y start.
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(fillAfter);
        translateAnimation.setRepeatCount(repeatCount);
        translateAnimation.setRepeatMode(repeatMode);

        return translateAnimation;
    }
}
