package trip.record.ueight.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the splash ad slot, from the context's display metrics.
 */
public class ScreenUtil {

    /**
     * Pixel values come from the context's resources, so width and height follow the current
     * orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width in dp, via px2dip below.
     */
    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidth(context));
    }

    /**
     * For example 1080 px at density 3.0 gives 360 dp.
     */
    public static float px2dip(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.density;
    }
}
