/*
 * Colour helpers built on Android's Color parser: darkening a colour string by 10 percent per
 * channel, testing luminance, and plain parsing.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class XColorUtils {


    /**
     * 使颜色变深
     *
     * @param colorStr 16进制颜色字符串
     * @return 变深后的颜色值
     */
    public static int colorBurn(String colorStr) {
        // parseColor throws IllegalArgumentException for an unknown string. For "#FF8040", the
        // channels 255, 128 and 64 become 229, 115 and 57 after floor(x*0.9). Alpha is dropped
        // because Color.rgb returns an opaque colour.
        int rgb = Color.parseColor(colorStr);
        //先取出第一个颜色
        int red = (rgb >> 16) & 0xFF;
        //再取出第二个颜色
        int green = (rgb >> 8) & 0xFF;
        //最后取出第三个颜色
        int blue = (rgb) & 0xFF;
        //转换颜色
        red = (int) Math.floor(red * (1 - 0.1));
        green = (int) Math.floor(green * (1 - 0.1));
        blue = (int) Math.floor(blue * (1 - 0.1));
        return Color.rgb(red, green, blue);
    }


    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
    public static int parseColor(String colorStr){
        return Color.parseColor(colorStr);
    }
}
