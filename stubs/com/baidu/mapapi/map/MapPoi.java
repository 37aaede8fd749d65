// Stand-in for com.baidu.mapapi.map.MapPoi (Baidu map SDK): a place label tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
