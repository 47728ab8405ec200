package trip.record.ueight;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.meme = butterknife.b.c.c(source, R.id.meme, "field 'meme'", QMUIAlphaImageButton.class);
    target.viewPager = butterknife.b.c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = butterknife.b.c.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.bannerView = butterknife.b.c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
