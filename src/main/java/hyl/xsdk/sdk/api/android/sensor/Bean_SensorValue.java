/*
 * Serializable value holder for one sensor reading, with one float for each of the three axes.
 */
package hyl.xsdk.sdk.api.android.sensor;

import java.io.Serializable;

/**
 * 传感器x、y、z三轴的值
 */
public class Bean_SensorValue implements Serializable {
    public float x;
    public float y;
    public float z;

    public Bean_SensorValue(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
