// Stand-in for an anonymised outside display helper: dp to px.
package vendor.widget.core.util;

import android.content.Context;

/**
 * Display unit conversion.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Converts dp to whole pixels with the context's screen density, rounded.
     */
    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
