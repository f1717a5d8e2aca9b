// Stand-in for MPAndroidChart's ViewPortHandler: the chart's horizontal zoom, always 1 here since the plain chart does not zoom (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private final float scaleX = 1f;

    public float getScaleX() {
        return scaleX;
    }
}
