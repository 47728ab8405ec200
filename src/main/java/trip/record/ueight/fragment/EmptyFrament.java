/*
 * An AdFragment that only supplies fragment_empty as its layout, adding no behavior.
 */
package trip.record.ueight.fragment;

import trip.record.ueight.R;
import trip.record.ueight.ad.AdFragment;

public class EmptyFrament extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
