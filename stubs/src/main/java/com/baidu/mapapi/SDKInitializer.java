// Stand-in for Baidu map's SDKInitializer: the map renderer is not rebuilt, so there is nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
