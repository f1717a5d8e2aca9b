/*
 * Serializable result of an orientation calculation: three angles, optionally with the raw axis
 * values they were computed from.
 */
package hyl.xsdk.sdk.api.android.sensor;

import java.io.Serializable;

/**
 * 方向:方向角、俯仰角、翻转角(度),以及计算所用传感器的x、y、z三轴值
 */
public class Bean_orientation implements Serializable {
    public double azimuth;
    public double pitch;
    public double roll;
    public float x;
    public float y;
    public float z;

    public Bean_orientation(double azimuth, double pitch, double roll) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }

    /**
     * Chains to the angle-only constructor and then records the axes; the three-argument form
     * leaves x, y and z at 0.
     */
    public Bean_orientation(double azimuth, double pitch, double roll, float x, float y, float z) {
        this(azimuth, pitch, roll);
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
