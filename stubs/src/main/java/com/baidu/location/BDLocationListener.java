// Stand-in for Baidu location's BDLocationListener: receives location fixes (the location device is not rebuilt).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
