/*
 * Wraps Android sensor and vibrator services in static helpers. Listeners register through one
 * lazily obtained SensorManager. A shared listener low-pass filters magnetic, gravity and
 * accelerometer readings, derives azimuth, pitch and roll in degrees, and posts each result to the
 * event bus under a string key. The magnetic branch builds its rotation matrix from the gravity
 * values last stored by the gravity branch, so both sensors must feed the same listener, as
 * registerOrientationSensor arranges. The remaining helpers snap headings to half degrees, smooth
 * them across the 0/360 seam, wrap them into 0 to 360 and turn them into compass names.
 */
package hyl.xsdk.sdk.api.android.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

public class XSensorUtils {
    /**
     * Cached from the Context passed on the first call of any method below; Contexts passed on
     * later calls are only used if this is still null.
     */
    private static SensorManager sensorManager;

    /**
     * Asks for Sensor.TYPE_ALL, so the list holds every sensor the device reports.
     */
    public static List<Sensor> getAllSensors(Context context) {
        // Each public entry point repeats this lazy lookup, so none of them depends on another
        // having been called first.
        if (sensorManager == null) {
            sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
        }

        return sensorManager.getSensorList(Sensor.TYPE_ALL);
    }

    /**
     * 注册传感器监听器
     *
     * @param sensorType 传感器类型
     * @param rateUs     采样频率
     */
    public static void registerListener(Context context, SensorEventListener listener, int sensorType, int rateUs) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
        }

        Sensor mSensor = sensorManager.getDefaultSensor(sensorType);
        // rateUs goes to the framework as the sampling period, so either a microsecond value or
        // one of the SENSOR_DELAY_* constants can be passed, as registerOrientationSensor does.
        sensorManager.registerListener(listener, mSensor, rateUs);
    }

    /**
     * 注销传感器监听器
     */
    public static void unregisterListener(Context context, SensorEventListener listener) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
        }

        // No sensor is given, so the listener is detached from every sensor it was registered on
        // in one call.
        sensorManager.unregisterListener(listener);
    }

    /**
     * 注册方向传感器监听器（地磁与重力）
     */
    public static void registerOrientationSensor(Context context, SensorEventListener listener) {
        // The same listener is attached to two sensors, so its onSensorChanged must branch on the
        // event's sensor type, as xOrientationSensorEventListener does.
        registerListener(context, listener, Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_NORMAL);
        registerListener(context, listener, Sensor.TYPE_GRAVITY, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注销方向传感器监听器
     */
    public static void unregisterOrientationSensor(Context context, SensorEventListener listener) {
        // One call is enough because unregisterListener removes the listener from both the
        // magnetic and the gravity sensor.
        unregisterListener(context, listener);
    }

    /**
     * Smoothing weight for the filters below: each update keeps 90% of the old value and takes 10%
     * of the new one. For example, old 40 and new 50 give 36 + 5 = 41.
     */
    final static float alpha_09 = 0.9f;
    /**
     * 低通滤波器
     */
    private static float temp_MAGNETIC_FIELD_Value_0, temp_MAGNETIC_FIELD_Value_1, temp_MAGNETIC_FIELD_Value_2;
    /**
     * Filter accumulators, one per axis. Each keeps its value between events, and a zero in the
     * first axis is read as "not yet seeded".
     */
    private static float temp_ACCELEROMETER_Value_0, temp_ACCELEROMETER_Value_1, temp_ACCELEROMETER_Value_2;
    private static float temp_GRAVITY_Value_0, temp_GRAVITY_Value_1, temp_GRAVITY_Value_2;

    /**
     * Dispatches on the event's sensor type. Each branch filters or rounds the values, stores them
     * in the shared arrays and posts an event. Only the magnetic and accelerometer branches
     * compute orientation from a rotation matrix.
     */
    public static SensorEventListener xOrientationSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                //地磁
                if (isJScomplete) {
                    // The flag is cleared while this reading is processed and set back on both
                    // exits below; a magnetic event that finds it false is dropped.
                    isJScomplete = false;
                    L.sensor("a地磁传感器,地磁[0]=" + sensorEvent.values[0] + ",地磁[1]=" + sensorEvent.values[1] + ",地磁[2]=" + sensorEvent.values[2]);
                    // The filter is seeded with the raw sample so it does not ramp up from zero.
                    // Only the first axis is tested, so reseeding happens whenever that filtered
                    // value is exactly 0.
                    if (temp_MAGNETIC_FIELD_Value_0 == 0) {
                        temp_MAGNETIC_FIELD_Value_0 = sensorEvent.values[0];
                        temp_MAGNETIC_FIELD_Value_1 = sensorEvent.values[1];
                        temp_MAGNETIC_FIELD_Value_2 = sensorEvent.values[2];
                    }
                    //低通滤波处理数据
                    temp_MAGNETIC_FIELD_Value_0 = temp_MAGNETIC_FIELD_Value_0 * alpha_09 + sensorEvent.values[0] * (1 - alpha_09);
                    temp_MAGNETIC_FIELD_Value_1 = temp_MAGNETIC_FIELD_Value_1 * alpha_09 + sensorEvent.values[1] * (1 - alpha_09);
                    temp_MAGNETIC_FIELD_Value_2 = temp_MAGNETIC_FIELD_Value_2 * alpha_09 + sensorEvent.values[2] * (1 - alpha_09);
                    // Copied into the arrays that the rotation-matrix call reads.
                    MAGNETIC_FIELD_Values[0] = temp_MAGNETIC_FIELD_Value_0;
                    MAGNETIC_FIELD_Values[1] = temp_MAGNETIC_FIELD_Value_1;
                    MAGNETIC_FIELD_Values[2] = temp_MAGNETIC_FIELD_Value_2;

                    L.sensor("b地磁传感器,地磁[0]=" + MAGNETIC_FIELD_Values[0] + ",地磁[1]=" + MAGNETIC_FIELD_Values[1] + ",地磁[2]=" + MAGNETIC_FIELD_Values[2]);
                    // Combines the latest filtered gravity vector with this magnetic vector into a
                    // 3x3 matrix held in 9 floats; the inclination matrix is not needed, so null
                    // is passed. A false result, such as when gravity is still all zeros before
                    // the first gravity event, skips this reading.
                    if (!SensorManager.getRotationMatrix(Orientation_MAGNETIC_FIELD_r, null, GRAVITY_Values, MAGNETIC_FIELD_Values)) {
                        isJScomplete = true;
                        return;
                    }
                    // Fills azimuth, pitch and roll, in that order, in radians.
                    SensorManager.getOrientation(Orientation_MAGNETIC_FIELD_r, Orientation_MAGNETIC_FIELD_Values);
                    double azimuth = Math.toDegrees(Orientation_MAGNETIC_FIELD_Values[0]);
                    // Radians converted to degrees lie in -180 to 180; negatives are shifted up,
                    // so -30 becomes 330.
                    azimuth = azimuth < 0 ? azimuth + 360 : azimuth;
                    azimuth = XNumberUtils.doubleByBigDecimal(1, azimuth);
                    // Pitch is left signed and is not wrapped.
                    double pitch = Math.toDegrees(Orientation_MAGNETIC_FIELD_Values[1]);
                    pitch = XNumberUtils.doubleByBigDecimal(1, pitch);
                    double roll = Math.toDegrees(Orientation_MAGNETIC_FIELD_Values[2]);
                    // Roll is wrapped the same way as azimuth, so -90 becomes 270.
                    roll = roll < 0 ? roll + 360 : roll;
                    roll = XNumberUtils.doubleByBigDecimal(1, roll);
                    L.sensor("方向传感器-地磁,方向角=" + azimuth + ",俯仰角=" + pitch + ",翻转角=" + roll);

                    //将信息发送出去
                    XEventBusUtils.postEvent(new XEvent_EventBus("XSensor_ORIENTATION_TYPE_MAGNETIC_FIELD", new Bean_orientation(azimuth, pitch, roll,
                            MAGNETIC_FIELD_Values[0], MAGNETIC_FIELD_Values[1], MAGNETIC_FIELD_Values[2])));

                    // Restored only after the event is posted, so the next magnetic reading is
                    // processed.
                    isJScomplete = true;
                }
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
                //重力
                L.sensor("a重力传感器,重力[0]=" + sensorEvent.values[0] + ",重力[1]=" + sensorEvent.values[1] + ",重力[2]=" + sensorEvent.values[2]);
                // This branch has no busy flag and runs for every gravity event. Its seeding rule
                // is the same as the magnetic one.
                if (temp_GRAVITY_Value_0 == 0) {
                    temp_GRAVITY_Value_0 = sensorEvent.values[0];
                    temp_GRAVITY_Value_1 = sensorEvent.values[1];
                    temp_GRAVITY_Value_2 = sensorEvent.values[2];
                }
                //低通滤波处理数据
                temp_GRAVITY_Value_0 = temp_GRAVITY_Value_0 * alpha_09 + sensorEvent.values[0] * (1 - alpha_09);
                temp_GRAVITY_Value_1 = temp_GRAVITY_Value_1 * alpha_09 + sensorEvent.values[1] * (1 - alpha_09);
                temp_GRAVITY_Value_2 = temp_GRAVITY_Value_2 * alpha_09 + sensorEvent.values[2] * (1 - alpha_09);

                // These values are the gravity input for the magnetic branch's rotation matrix.
                GRAVITY_Values[0] = temp_GRAVITY_Value_0;
                GRAVITY_Values[1] = temp_GRAVITY_Value_1;
                GRAVITY_Values[2] = temp_GRAVITY_Value_2;

                L.sensor("b重力传感器,重力[0]=" + GRAVITY_Values[0] + ",重力[1]=" + GRAVITY_Values[1] + ",重力[2]=" + GRAVITY_Values[2]);

                //将信息发送出去
                XEventBusUtils.postEvent(new XEvent_EventBus("XSensor_TYPE_GRAVITY", new Bean_SensorValue(GRAVITY_Values[0], GRAVITY_Values[1], GRAVITY_Values[2])));
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                //加速度
                L.sensor("a加速度传感器,加速度[0]=" + sensorEvent.values[0] + ",加速度[1]=" + sensorEvent.values[1] + ",加速度[2]=" + sensorEvent.values[2]);
                // This branch runs only when a caller registers TYPE_ACCELEROMETER with this
                // listener, since registerOrientationSensor does not.
                if (temp_ACCELEROMETER_Value_0 == 0) {
                    temp_ACCELEROMETER_Value_0 = sensorEvent.values[0];
                    temp_ACCELEROMETER_Value_1 = sensorEvent.values[1];
                    temp_ACCELEROMETER_Value_2 = sensorEvent.values[2];
                }
                //低通滤波处理数据
                temp_ACCELEROMETER_Value_0 = temp_ACCELEROMETER_Value_0 * alpha_09 + sensorEvent.values[0] * (1 - alpha_09);
                temp_ACCELEROMETER_Value_1 = temp_ACCELEROMETER_Value_1 * alpha_09 + sensorEvent.values[1] * (1 - alpha_09);
                temp_ACCELEROMETER_Value_2 = temp_ACCELEROMETER_Value_2 * alpha_09 + sensorEvent.values[2] * (1 - alpha_09);
                // Stored filtered values are shared with the rotation-matrix call below and posted
                // as the raw-vector event.
                ACCELEROMETER_Values[0] = temp_ACCELEROMETER_Value_0;
                ACCELEROMETER_Values[1] = temp_ACCELEROMETER_Value_1;
                ACCELEROMETER_Values[2] = temp_ACCELEROMETER_Value_2;

                L.sensor("b加速度传感器,加速度[0]=" + ACCELEROMETER_Values[0] + ",加速度[1]=" + ACCELEROMETER_Values[1] + ",加速度[2]=" + ACCELEROMETER_Values[2]);

                //将信息发送出去
                XEventBusUtils.postEvent(new XEvent_EventBus("XSensor_TYPE_ACCELEROMETER", new Bean_SensorValue(ACCELEROMETER_Values[0], ACCELEROMETER_Values[1], ACCELEROMETER_Values[2])));

                //=========================
                SensorManager.getRotationMatrix(Orientation_ACCELEROMETER_r, null, ACCELEROMETER_Values, MAGNETIC_FIELD_Values);
                // Reads the matrix just built from the filtered accelerometer vector, which stands
                // in for gravity, and the latest magnetic values.
                SensorManager.getOrientation(Orientation_ACCELEROMETER_r, Orientation_ACCELEROMETER_Values);
                double azimuth = Math.toDegrees(Orientation_ACCELEROMETER_Values[0]);
                // Same degree conversion and wrapping as the magnetic branch: negative azimuth and
                // roll gain 360, and pitch stays signed.
                azimuth = azimuth < 0 ? azimuth + 360 : azimuth;
                azimuth = XNumberUtils.doubleByBigDecimal(1, azimuth);
                double pitch = Math.toDegrees(Orientation_ACCELEROMETER_Values[1]);
                pitch = XNumberUtils.doubleByBigDecimal(1, pitch);
                double roll = Math.toDegrees(Orientation_ACCELEROMETER_Values[2]);
                roll = roll < 0 ? roll + 360 : roll;
                roll = XNumberUtils.doubleByBigDecimal(1, roll);
                L.sensor("方向传感器-加速度,方向角=" + azimuth + ",俯仰角=" + pitch + ",翻转角=" + roll);

                //将信息发送出去
                XEventBusUtils.postEvent(new XEvent_EventBus("XSensor_ORIENTATION_TYPE_ACCELEROMETER", new Bean_orientation(azimuth, pitch, roll,
                        ACCELEROMETER_Values[0], ACCELEROMETER_Values[1], ACCELEROMETER_Values[2])));
                //=========================
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                //方向
                ORIENTATION_Values[0] = XNumberUtils.doubleByBigDecimal(1, sensorEvent.values[0]);
                // This sensor already reports degrees, so the values are only rounded. Of the
                // three, only the second is shifted into 0 to 360, so -20 becomes 340.
                ORIENTATION_Values[1] = XNumberUtils.doubleByBigDecimal(1, sensorEvent.values[1]);
                ORIENTATION_Values[1] = ORIENTATION_Values[1] < 0 ? (ORIENTATION_Values[1] + 360) : ORIENTATION_Values[1];
                ORIENTATION_Values[2] = XNumberUtils.doubleByBigDecimal(1, sensorEvent.values[2]);
                L.sensor("方向传感器TYPE_ORIENTATION,方向角=" + ORIENTATION_Values[0] + ",俯仰角=" + ORIENTATION_Values[1] + ",翻转角=" + ORIENTATION_Values[2]);

                //将信息发送出去
                XEventBusUtils.postEvent(new XEvent_EventBus("XSensor_ORIENTATION_TYPE_ORIENTATION", new Bean_orientation(ORIENTATION_Values[0], ORIENTATION_Values[1], ORIENTATION_Values[2])));
            }
        }

        // Accuracy changes are ignored; readings are used whatever their accuracy.
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Shared by every magnetic event; see the busy check in the magnetic branch.
     */
    private static boolean isJScomplete = true;//地磁数据计算完成标记
    private static float[] MAGNETIC_FIELD_Values = new float[3];//地磁数据
    private static float[] ACCELEROMETER_Values = new float[3];//加速度
    private static float[] GYROSCOPE_Values = new float[3];//陀螺仪
    private static float[] GRAVITY_Values = new float[3];//重力
    /**
     * Holds doubles, unlike the float arrays, because it stores the rounded degree values
     * directly.
     */
    private static double[] ORIENTATION_Values = new double[3];//方向（方向角<一手机头为定点，与地北方夹角>，俯仰角<手机头部平面与水平面夹角>，翻转角<手机左右翻转角度>）

    /**
     * 定向传感器之地磁，拟加速度
     */
    private static float[] Orientation_MAGNETIC_FIELD_r = new float[9];//旋转矩阵
    /**
     * Output of getOrientation for the magnetic branch: azimuth, pitch and roll in radians.
     */
    private static float[] Orientation_MAGNETIC_FIELD_Values = new float[3];
    private static float[] Orientation_ACCELEROMETER_r = new float[9];//旋转矩阵
    /**
     * Output of getOrientation for the accelerometer branch, in the same order and units.
     */
    private static float[] Orientation_ACCELEROMETER_Values = new float[3];
    private static float[] Orientation_GRAVITY_r = new float[9];//旋转矩阵
    private static float[] Orientation_GRAVITY_Values = new float[3];

    /**
     * 对于开启平滑的方向
     *
     * @param orientation 初始的方向
     * @param temp_angle  临时的方向
     * @return 第一次低通滤波之后的值
     */
    public static float xMakeAngleTo05AndLowPassForOrientation(double orientation, float temp_angle) {
        // The new heading is snapped before blending, but the seam test below uses the unsnapped
        // input.
        float orientationStr = xMakeAngleTo05ForOrientation(orientation);
        // A raw heading past the 0/360 seam moves the previous value to the same side before
        // blending. For example, previous 10 and new 350 becomes 370 * 0.6 + 350 * 0.4 = 362;
        // without the shift the blend would give 10 * 0.6 + 350 * 0.4 = 146, pointing the opposite
        // way. The result can therefore fall outside 0 to 359.5, so callers should normalise it with
        // xMakeAngleTo0_360.
        if (temp_angle < 45 && orientation > (315.0)) {
            temp_angle = temp_angle + 360;
        } else if (temp_angle > 315 && orientation < (45.0)) {
            temp_angle = temp_angle - 360;
        }
        //低通滤波处理数据
        double v = XNumberUtils.mul(0.6, temp_angle) + XNumberUtils.mul(0.4, orientationStr);
        // Snapping the blend again keeps the smoothed value on the half-degree grid; for example,
        // previous 100 and new 110 give 60 + 44 = 104, which stays 104.
        return xMakeAngleTo05ForOrientation(v);
    }

    /**
     * 将小数部分修正：小于0.3舍去，小于0.8取0.5，否则进1
     *
     * @param orientationStr 方向
     * @return 修正之后的方向
     */
    public static float xMakeAngleTo05ForOrientation(double orientationStr) {
        float orientation = XNumberUtils.floatByBigDecimal(1, orientationStr);
        // The value is processed as text from here on, so the whole and fractional parts can be
        // split at the decimal point.
        String orientationStr2 = XNumberUtils.formatDoubleX(orientation);
        String s1, s2;
        float orientationFloat2;
        // Text without a decimal point is a whole number and is returned unchanged.
        if (orientationStr2.contains(".")) {
            // Whole part, keeping any leading minus sign, so the results below stay on the correct
            // side of zero.
            s1 = orientationStr2.substring(0, orientationStr2.indexOf("."));
            String orientationStrSubStr = orientationStr2.substring(orientationStr2.indexOf("."), orientationStr2.length());
            // Prefixing "0" turns a tail such as ".7" into the parseable "0.7".
            s2 = "0" + orientationStrSubStr;
            float orientationString2Float = Float.parseFloat(s2);
            // The fraction is snapped in three bands: 12.2 becomes 12, 12.5 becomes 12.5, and 12.9
            // becomes 13. The fraction is read from the text, so for negatives the sign stays only
            // on the whole part and the step goes away from zero; -12.9 becomes -12 - 1 = -13.
            if (orientationString2Float < 0.3) {
                orientation = Float.parseFloat(s1);
            } else if (orientationString2Float < 0.8) {
                // Appending ".5" to the whole-part text keeps the sign, so -12.6 becomes -12.5.
                orientation = Float.parseFloat(s1 + ".5");
            } else {
                orientationFloat2 = Float.parseFloat(s1);
                orientation = orientationStr2.startsWith("-") ? orientationFloat2 - 1 : orientationFloat2 + 1;
            }
        }
        return orientation;
    }

    /**
     * 对于方向
     *
     * @param orientation 角度
     * @return 方向名称
     */
    public static String xGetNameOfOrientation(float orientation) {
        // Wrapped first, so every comparison below works in 0 to 360.
        float orientationFloat = xMakeAngleTo0_360(orientation);
        String orientationStr = "";
        // Exact multiples of 45 get the "正" names before any range is tested; 360 counts as north
        // like 0.
        if (orientationFloat == 0) {
            orientationStr = "正北";
            return orientationStr;
        } else if (orientationFloat == 45) {
            orientationStr = "正东北";
            return orientationStr;
        } else if (orientationFloat == 90) {
            orientationStr = "正东";
            return orientationStr;
        } else if (orientationFloat == 135) {
            orientationStr = "正东南";
            return orientationStr;
        } else if (orientationFloat == 180) {
            orientationStr = "正南";
            return orientationStr;
        } else if (orientationFloat == 225) {
            orientationStr = "正西南";
            return orientationStr;
        } else if (orientationFloat == 270) {
            orientationStr = "正西";
            return orientationStr;
        } else if (orientationFloat == 315) {
            orientationStr = "正西北";
            return orientationStr;
        } else if (orientationFloat == 360) {
            orientationStr = "正北";
            return orientationStr;
        } else if (orientationFloat <= 7.5f) {
            orientationStr = "北方";
            return orientationStr;
        } else if (orientationFloat <= 22.5f) {
            orientationStr = "偏北方";
            return orientationStr;
        } else if (orientationFloat < 37.5f) {
            orientationStr = "偏东北方";
            return orientationStr;
        } else if (orientationFloat <= 52.5f) {
            orientationStr = "东北方";
            return orientationStr;
        } else if (orientationFloat <= 67.5f) {
            orientationStr = "偏东北方";
            return orientationStr;
        } else if (orientationFloat < 82.5f) {
            orientationStr = "偏东方";
            return orientationStr;
        } else if (orientationFloat <= 97.5f) {
            orientationStr = "东方";
            return orientationStr;
        } else if (orientationFloat <= 112.5f) {
            orientationStr = "偏东方";
            return orientationStr;
        } else if (orientationFloat < 127.5f) {
            orientationStr = "偏东南方";
            return orientationStr;
        } else if (orientationFloat <= 142.5f) {
            orientationStr = "东南方";
            return orientationStr;
        } else if (orientationFloat <= 157.5f) {
            orientationStr = "偏东南方";
            return orientationStr;
        } else if (orientationFloat < 172.5f) {
            orientationStr = "偏南方";
            return orientationStr;
        } else if (orientationFloat <= 187.5f) {
            orientationStr = "南方";
            return orientationStr;
        } else if (orientationFloat <= 202.5f) {
            orientationStr = "偏南方";
            return orientationStr;
        } else if (orientationFloat < 217.5f) {
            orientationStr = "偏西南方";
            return orientationStr;
        } else if (orientationFloat <= 232.5f) {
            orientationStr = "西南方";
            return orientationStr;
        } else if (orientationFloat <= 247.5f) {
            orientationStr = "偏西南方";
            return orientationStr;
        } else if (orientationFloat < 262.5f) {
            orientationStr = "偏西方";
            return orientationStr;
        } else if (orientationFloat <= 277.5f) {
            orientationStr = "西方";
            return orientationStr;
        } else if (orientationFloat < 292.5f) {
            orientationStr = "偏西方";
            return orientationStr;
        } else if (orientationFloat < 307.5f) {
            orientationStr = "偏西北方";
            return orientationStr;
        } else if (orientationFloat <= 322.5f) {
            orientationStr = "西北方";
            return orientationStr;
        } else if (orientationFloat <= 337.5f) {
            orientationStr = "偏西北方";
            return orientationStr;
        } else if (orientationFloat < 352.5f) {
            orientationStr = "偏北方";
            return orientationStr;
        } else if (orientationFloat < 360) {
            orientationStr = "北方";
            return orientationStr;
        }
        // Reached only when no comparison holds, as with NaN, and then the empty string is
        // returned.
        return orientationStr;
    }

    /**
     * 将角度换算到0~360内
     */
    public static float xMakeAngleTo0_360(float orientation) {
        // Negative input gains 360 until it is non-negative; for example, -400 becomes -40 and
        // then 320. Both 0 and 360 are returned as they are, so the range is 0 to 360 inclusive.
        if (orientation < 0) {
            orientation = orientation + 360;
            if (orientation < 0) {
                return xMakeAngleTo0_360(orientation);
            }
        } else if (orientation > 360) {
            // Input above 360 loses 360 until it is at most 360; for example, 800 becomes 440 and
            // then 80.
            orientation = orientation - 360;
            if (orientation > 360) {
                orientation = xMakeAngleTo0_360(orientation);
            }
        }
        return orientation;
    }

    /**
     * Vibrates once for the given number of milliseconds.
     */
    public static void xVibrator(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From API level 26 a one-shot VibrationEffect at the default amplitude is used; older
        // releases only have the plain duration overload.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
