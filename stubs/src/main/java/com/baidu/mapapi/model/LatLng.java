// Stand-in for Baidu map's LatLng: a latitude/longitude pair (the map renderer is not rebuilt).
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
