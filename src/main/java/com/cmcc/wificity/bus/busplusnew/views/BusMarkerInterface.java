package com.cmcc.wificity.bus.busplusnew.views;

/**
 * The Interface BusMarkerInterface.
 */
public interface BusMarkerInterface{
}
