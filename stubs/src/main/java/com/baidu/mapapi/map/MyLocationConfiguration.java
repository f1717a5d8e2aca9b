// Stand-in for Baidu map's MyLocationConfiguration: how the own-location layer is shown (the map renderer is not rebuilt).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final Drawable customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Drawable customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
