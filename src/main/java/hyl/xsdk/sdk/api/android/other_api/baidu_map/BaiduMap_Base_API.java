/*
 * Wraps the Baidu map and location SDKs behind one shared instance, with two paths. In the direct
 * path, setMapView starts a LocationClient whose listener writes each fix into that map's location
 * layer. In the broadcast path, setMyLocationClient and startMyLocationClient run a second client
 * that sends each fix out as a broadcast, while setMapView_receiver and receiverLatLng draw
 * coordinates handed in by the caller onto another map. Both paths share isFirstLoc, so only the
 * first fix after creation or after setCurrentLocation recenters a map. The pause, resume and
 * destroy methods forward lifecycle calls to the MapView and release what the wrapper holds.
 */
package hyl.xsdk.sdk.api.android.other_api.baidu_map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

public class BaiduMap_Base_API {

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Starts true and is set true again by setCurrentLocation; whichever map path handles the next
     * fix clears it, so one fix recenters the camera and later fixes only move the marker.
     */
    boolean isFirstLoc = true;

    private BaiduMap_Base_API(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity;
        // the context passed to later getInstance calls is ignored.
        applicationContext = context.getApplicationContext();
        api = Android_API.getInstance(applicationContext);
    }

    public void initBaiDuMapSDK() {
        // Initialises the map SDK with the application context; call it before map views are used.
        SDKInitializer.initialize(applicationContext);
    }

    public void setMapView(final MapView mapView) {
        // Each call creates and starts a new LocationClient with a new listener, while only the
        // latest one is held for onDestroyBaiDuMap to stop.
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 设置定位图层显示方式
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        locationClient = new LocationClient(applicationContext);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is dropped, so the layer keeps showing its last position.
                if (location == null || mapView == null) {
                    return;
                }
                // The fix's radius becomes the accuracy circle and its direction the heading
                // arrow.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 设置获取到的方向信息
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // 首次定位时将地图移动到当前位置
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom 18 gives a close view centred on the fix, and the change is animated
                    // rather than jumped.
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        });
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setNeedDeviceDirect(true);//设置需要设备方向结果

        option.setIsNeedLocationDescribe(true);//需要位置描述信息

        option.setIsNeedLocationPoiList(true);//需要周边POI信息

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        // With 1000 ms the client reports about once per second until it is stopped.
        option.setScanSpan(1000);
        //设置发起定位请求的间隔，单位ms

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型为百度经纬度坐标

        locationClient.setLocOption(option);
        // 开启定位
        locationClient.start();
    }

    public void onPauseMapView(MapView mapView) {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResumeMapView(MapView mapView) {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onDestroyBaiDuMap(MapView mapView) {
        // Stopping and nulling the client and map lets a later setMapView start fresh; isFirstLoc
        // is left as it is.
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient = null;
        }
        if (baiduMap != null) {
            // 关闭定位图层
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private Android_API api;

    public static final String BROADCASE_ACTION_Get_Baidu_Map_LocationClient_Info = "BROADCASE_ACTION_Get_Baidu_Map_LocationClient_Info";

    public void setMyLocationClient(int ScanSpan, LocationClientOption.LocationMode mode) {
        // The client and its listener are created once; later calls only replace the options, so
        // ScanSpan and mode can change without adding listeners.
        if (myLocationClient == null) {
            myLocationClient = new LocationClient(applicationContext);
            // 定位结果以广播形式发出
            myLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {

                    if (location == null) {
                        return;
                    }
                    // The whole BDLocation goes out as a Parcelable extra under
                    // BROADCASE_ACTION_Get_Baidu_Map_LocationClient_Info.
                    api.sendBroadcastParcelable(BROADCASE_ACTION_Get_Baidu_Map_LocationClient_Info, location);
                }
            });
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(mode);//设置定位模式
        option.setNeedDeviceDirect(true);//设置需要设备方向结果
        option.setIsNeedLocationDescribe(true);//需要位置描述信息
        option.setIsNeedLocationPoiList(true);//需要周边POI信息
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        //设置发起定位请求的间隔
        option.setScanSpan(ScanSpan);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setIsNeedAltitude(true);//需要海拔信息
        // The options are applied to the held client whether or not it is running; starting it is
        // left to startMyLocationClient.
        myLocationClient.setLocOption(option);
    }

    public void startMyLocationClient() {
        // Does nothing if setMyLocationClient has not run yet or the client is already started.
        if (myLocationClient != null && !myLocationClient.isStarted()) {
            L.sdk("startMyLocationClient");
            myLocationClient.start();
        }
    }

    public void stopMyLocationClient() {
        if (myLocationClient != null && myLocationClient.isStarted()) {
            L.sdk("stopMyLocationClient");
            myLocationClient.stop();
        }
    }

    private Context applicationContext;
    private static BaiduMap_Base_API baiduMap_api;

    /**
     * Synchronized lazy creation keeps a single instance even when first called from several
     * threads.
     */
    public static synchronized BaiduMap_Base_API getInstance(Context context) {
        if (baiduMap_api == null) {
            baiduMap_api = new BaiduMap_Base_API(context);
        }
        return baiduMap_api;
    }

    public void setCurrentLocation() {
        // Re-arms recentring, so the next fix in either map path animates the camera to it.
        isFirstLoc = true;
    }

    private BaiduMap baiduMap_receiver;

    public void setMapView_receiver(MapView mapView) {
        baiduMap_receiver = mapView.getMap();
        // 开启定位图层
        baiduMap_receiver.setMyLocationEnabled(true);
        // 设置定位图层显示方式
        baiduMap_receiver.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    private LocationClient myLocationClient;

    /**
     * Needs setMapView_receiver first, because it writes to baiduMap_receiver. For example,
     * calling with 30.0, 120.0, 15f, 90f while isFirstLoc is true places the marker there with a
     * 15 accuracy radius and zooms to 18 at that point; a second call only moves the marker.
     */
    public void receiverLatLng(double Latitude, double Longitude, float Radius, float Direction) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(Radius)
                .direction(Direction).latitude(Latitude)
                .longitude(Longitude).build();
        baiduMap_receiver.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(Latitude, Longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            baiduMap_receiver.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    public void onPauseMapView_receiver(MapView mapView) {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onResumeMapView_receiver(MapView mapView) {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onDestroyBaiDuMap_receiver(MapView mapView) {
        if (baiduMap_receiver != null) {
            // 关闭定位图层
            baiduMap_receiver.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public String getMessgaeOfLocation(int Errorcode) {
        String result;
        // Maps a BDLocation type code to a label: 61 is a GPS fix, 161 a network fix, 66 and 68 an
        // offline fix, and 65 a cached fix; any other value yields the failure label.
        switch (Errorcode) {
            case 61:
                result = "GPS定位";
                break;
            case 161:
                result = "网络定位";
                break;
            case 66:
            case 68:
                result = "离线定位";
                break;
            case 65:
                result = "缓存定位";
                break;
            default:
                result = "定位失败";
                break;
        }
        return result;
    }
}
