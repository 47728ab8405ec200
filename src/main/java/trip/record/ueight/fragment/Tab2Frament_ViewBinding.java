package trip.record.ueight.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(Tab2Frament target, View view) {
        target.topbar = c.c(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // img is both a bound field and the click source, so its id must exist in fragment_tab2 as
        // a QMUIRadiusImageView2.
        View imgView = c.b(view, R.id.img, "field 'img' and method 'onClick'");
        target.img = c.a(imgView, R.id.img, "field 'img'", QMUIRadiusImageView2.class);

        // Clicking the header routes to onClick, which always plays video 0.
        imgView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.list = c.c(view, R.id.list, "field 'list'", RecyclerView.class);
    }
}
