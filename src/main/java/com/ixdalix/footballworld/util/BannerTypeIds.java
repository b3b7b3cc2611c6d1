/*
 * Integer banner type ids, one per named screen or adapter; the values skip 103.
 */
package com.ixdalix.footballworld.util;

public class BannerTypeIds {

    public final static int FIXTURE_ADAPTER = 100;
    public final static int LIVE_MATCH_ADAPTER = 101;
    public final static int STANDING_ADAPTER = 102;
    public final static int LIVE_MATCHES_ACTIVITY = 104;
}
