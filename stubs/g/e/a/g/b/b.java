// Stand-in for the magicshow camera library's filter name and thumbnail lookups.
package g.e.a.g.b;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

public final class b {
    // Parallel to a.a.
    private static final String[] NAMES = {"原图", "白猫", "黑猫", "浪漫", "樱花", "Amaro", "冷色", "暖色", "日出", "素描"};
    private static final int[] THUMBS = {
        R.drawable.magic_filter_none, R.drawable.magic_filter_whitecat, R.drawable.magic_filter_blackcat,
        R.drawable.magic_filter_romance, R.drawable.magic_filter_sakura, R.drawable.magic_filter_amaro,
        R.drawable.magic_filter_cool, R.drawable.magic_filter_warm, R.drawable.magic_filter_sunrise,
        R.drawable.magic_filter_sketch
    };

    private static int index(MagicFilterType type) {
        return Arrays.asList(a.a).indexOf(type);
    }

    // Filter name; the enum name for types not in the bar.
    public static String a(MagicFilterType type) {
        int i = index(type);
        return i >= 0 ? NAMES[i] : String.valueOf(type);
    }

    // Thumbnail drawable; the NONE one for types not in the bar.
    public static int b(MagicFilterType type) {
        return THUMBS[Math.max(0, index(type))];
    }
}
