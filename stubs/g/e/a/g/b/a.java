// Stand-in for the magicshow camera library's list of filters shown in the filter bar.
package g.e.a.g.b;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public final class a {
    public static final MagicFilterType[] a = {
        MagicFilterType.NONE, MagicFilterType.WHITECAT, MagicFilterType.BLACKCAT,
        MagicFilterType.ROMANCE, MagicFilterType.SAKURA, MagicFilterType.AMARO,
        MagicFilterType.COOL, MagicFilterType.WARM, MagicFilterType.SUNRISE, MagicFilterType.SKETCH
    };
}
