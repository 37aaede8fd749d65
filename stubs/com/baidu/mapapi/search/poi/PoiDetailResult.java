// Stand-in for com.baidu.mapapi.search.poi.PoiDetailResult (Baidu search SDK).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
