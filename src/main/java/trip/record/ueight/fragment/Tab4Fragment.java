/*
 * An AdFragment on fragment_tab4 whose initViews only titles the top bar "语录" (quotes); its
 * onAdClosed has no follow-up step.
 */
package trip.record.ueight.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;
import trip.record.ueight.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }

    @Override
    protected void onAdClosed() {
    }
}
