/*
 * Builds timestamped names with a random five-digit suffix.
 */
package trip.record.ueight.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileNames {
    public static String generateDefaultName() {
        return generateName("yyyyMMdd_HHmmss");
    }

    public static String generateName(String pattern) {
        // A null or empty pattern falls back to yyyyMMdd.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyyMMdd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar now = Calendar.getInstance();
        Date date = now.getTime();
        String dateTime = format.format(date);
        Random random = new Random();
        double v = random.nextDouble();
        // nextDouble is in [0,1), so the suffix spans 10000 to 99999: v = 0.5 gives 10000 + 45000
        // = 55000. Two calls in the same second can still match.
        return dateTime + "_" + (10000 + (int) (90000 * v));
    }
}
