// Stand-in for Baidu location's BDLocation: one location fix (the location device is not rebuilt).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only a parcel fills the six fields, so a location from the no-argument constructor reports zero
 * coordinates and null names.
 */
public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String province;
    private String city;

    public BDLocation() {
    }

    /**
     * Must read in writeToParcel's order.
     */
    protected BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readFloat();
        direction = in.readFloat();
        province = in.readString();
        city = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeFloat(direction);
        dest.writeString(province);
        dest.writeString(city);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
