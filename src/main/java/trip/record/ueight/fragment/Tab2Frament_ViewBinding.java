/*
 * Binds Tab2Frament's topbar, header image and grid by id and forwards header taps to onClick.
 */
package trip.record.ueight.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(Tab2Frament target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // One lookup serves both the field and the listener; castView then checks it is a
        // QMUIRadiusImageView2 and fails with the field name in the message otherwise.
        View imgView = Utils.findRequiredView(view, R.id.img, "field 'img' and method 'onClick'");
        target.img = Utils.castView(imgView, R.id.img, "field 'img'", QMUIRadiusImageView2.class);

        imgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    /**
     * Nothing is released, so the fields and the listener outlive unbind.
     */
    @Override
    public void unbind() {}
}
