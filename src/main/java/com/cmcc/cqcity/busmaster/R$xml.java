/*
 * Holds the id of the app's one XML resource, map_config.
 */
package com.cmcc.cqcity.busmaster;

public final class R$xml {
    public static final int map_config = 2131099648;
}
