/*
 * Rejects repeated clicks on the same id within a time window, using static state shared by every
 * caller in the process.
 */
package app.util;

import android.util.Log;

public class ButtonClickGuard {
    private static long lastClickTime = 0L;
    private static int lastClickId = -1;
    private static long minInterval = 1000; //1秒

    /**
     * 判断两次点击的间隔
     */
    public static boolean isRapidClick() {
        return isRapidClickFor(-1, minInterval);
    }

    /**
     * @param id 按钮id
     * @param minInterval 连续点击最小间隔
     */
    public static boolean isRapidClickFor(int id, long minInterval) {
        long now = System.currentTimeMillis();
        long lastClick = lastClickTime;
        // A click is rapid only for the same id, within minInterval of an earlier accepted click.
        // A rapid click returns before the fields update, so with 1000 ms, clicks at 5000, 5600
        // and 6100 give false, true, false.
        if(lastClickId == id && lastClick > 0 && (now - lastClick) < minInterval ){
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = now;
        lastClickId = id;
        return false;
    }
}
