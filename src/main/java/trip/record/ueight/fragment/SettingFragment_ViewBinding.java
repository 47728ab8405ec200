/*
 * Wires SettingFragment's views from the inflated layout: it assigns topBar and qib_user_notice,
 * then gives the feedback, policy, privacy and notice views click listeners that forward to
 * viewClick. Each lookup fails when the layout lacks the id or the view has another type. unbind
 * is empty, so the fragment's fields and listeners stay set after it is called.
 */
package trip.record.ueight.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.qib_user_notice = Utils.findRequiredViewAsType(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // All four ids share viewClick, which dispatches on v.getId(). A new id here needs a
        // matching case there.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // qib_user_notice is bound both as a field and as a click source, and
        // DebouncingOnClickListener drops rapid repeat taps, so one tap flips the flag once.
        Utils.findRequiredView(view, R.id.qib_user_notice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {}
}
