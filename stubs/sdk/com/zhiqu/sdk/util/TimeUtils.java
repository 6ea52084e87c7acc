// Stand-in for com.zhiqu.sdk.util.TimeUtils of the maker's own SDK (native library zhiqusdk, not to be had).
package com.zhiqu.sdk.util;

/** The time in seconds, taken from the device clock (the real SDK syncs it with the server). */
public final class TimeUtils {
    private TimeUtils() {}

    /** Nothing to sync: the device clock is the time base. */
    public static void init() {
    }

    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
