package trip.record.ueight.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View view) {
        target.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.qib_user_notice = c.c(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // All three ids share viewClick, which dispatches on v.getId(). A new id here needs a
        // matching case there.
        c.b(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c.b(view, R.id.policy, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c.b(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
    }
}
