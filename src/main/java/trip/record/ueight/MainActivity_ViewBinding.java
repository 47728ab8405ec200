/*
 * Fills MainActivity's four bound view fields from the given root by id. Each goes through
 * findRequiredViewAsType, which fails when a view is missing or has another type and puts the
 * quoted field description in that error. unbind does nothing, so the fields keep their views.
 */
package trip.record.ueight;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.meme = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.meme, "field 'meme'", QMUIAlphaImageButton.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.bannerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {}
}
