package com.cmcc.wificity.bus.busplusnew.views;

/**
 * The Interface BusTagInterface.
 */
public interface BusTagInterface {
}
