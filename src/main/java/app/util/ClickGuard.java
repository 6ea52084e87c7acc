/*
 * Reports whether less than 1000 ms passed since the previous call, and every call, rapid or not,
 * resets the clock.
 */
package app.util;

public class ClickGuard {
    private static long lastClickTime = 0L;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;
        boolean rapid = delta < 1000;
        lastClickTime = currentTime;
        return rapid;
    }
}
