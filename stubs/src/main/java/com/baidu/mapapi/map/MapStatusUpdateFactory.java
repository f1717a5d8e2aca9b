// Stand-in for Baidu map's MapStatusUpdateFactory: builds a change of map centre and zoom (the map renderer is not rebuilt).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
