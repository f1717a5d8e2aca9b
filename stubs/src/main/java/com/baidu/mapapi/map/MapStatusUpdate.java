// Stand-in for Baidu map's MapStatusUpdate: a change of map centre and zoom (the map renderer is not rebuilt).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
