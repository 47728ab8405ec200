/*
 * Shows the settings screen. initViews titles the top bar and sets the notice toggle's icon from
 * AdSdkHelper.isAdOpen(), showing the toggle only when the channel string resource equals "vivo".
 * viewClick, wired by the view binding, dispatches on the clicked id: the privacy and policy rows
 * open PrivacyActivity with 0 and 1, feedback opens FeedbackActivity, and the toggle flips the
 * AdSdkHelper flag.
 */
package trip.record.ueight.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;
import trip.record.ueight.activty.FeedbackActivity;
import trip.record.ueight.activty.PrivacyActivity;
import trip.record.ueight.ad.AdFragment;
import trip.record.ueight.ad.AdSdkHelper;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");
        if (AdSdkHelper.isAdOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // Any channel other than exactly "vivo" hides the toggle, yet its click case stays wired.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_user_notice:
                // The icon is set from the state before it is flipped, so icon and flag stay
                // paired: open becomes the close icon plus false, and the reverse.
                if (AdSdkHelper.isAdOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkHelper.setAdOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkHelper.setAdOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
