/*
 * Converts dp and sp to whole pixels with the context's display metrics, rounding to the nearest;
 * for example, 10 dp at density 2.0 gives 20 px, and sp also applies the font scale.
 */
package measure;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion with a given context's display metrics.
 */
public final class SizeUtils {
    private SizeUtils() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
