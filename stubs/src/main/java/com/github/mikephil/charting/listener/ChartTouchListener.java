// Stand-in for MPAndroidChart's ChartTouchListener: only the gesture kinds that gesture callbacks name (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
