/*
 * Hosts the main screen, where five bottom tabs drive a pager of five fragments matched by
 * position and a separate button leads to the camera. initViews builds the tabs first, then fills
 * and attaches the pager, then sets up ads. The button calls showAdThenContinue from the
 * AdActivity base. This class's onAdClosed override then posts a request for storage and camera
 * permissions, and only a granted request starts CameraActivity. The middle tab and its fragment
 * are placeholders that tab clicks and swipes do not open.
 */
package trip.record.ueight;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trip.record.ueight.activty.CameraActivity;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.ad.AdManager;
import trip.record.ueight.base.BaseFragment;
import trip.record.ueight.util.PermissionHelper;
import trip.record.ueight.fragment.EmptyFrament;
import trip.record.ueight.fragment.HomeFrament;
import trip.record.ueight.fragment.SettingFragment;
import trip.record.ueight.fragment.Tab2Frament;
import trip.record.ueight.fragment.Tab3Frament;

public class MainActivity extends AdActivity {
  @BindView(R.id.tabs) QMUITabSegment tabSegment;
  @BindView(R.id.pager) QMUIViewPager viewPager;
  @BindView(R.id.meme) QMUIAlphaImageButton meme;
  @BindView(R.id.bannerView) FrameLayout bannerView;

  /**
   * Kept in tab order: the fragment at index i is what the tab at index i shows. Reordering only
   * setupPager or only setupTabs makes labels and pages mismatch.
   */
  private ArrayList<BaseFragment> fragments;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initViews() {
    meme.setOnClickListener(view -> onMemeClicked(view));
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    setupTabs();
    setupPager();
    showBannerAd();
  }

  private void setupPager() {
    fragments = new ArrayList<>();
    fragments.add(new Tab2Frament());
    fragments.add(new HomeFrament());
    fragments.add(new EmptyFrament());
    fragments.add(new Tab3Frament());
    fragments.add(new SettingFragment());
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    // 禁止滑动切换，只允许点击底部导航切换
    viewPager.setSwipeable(false);
    // Passing false keeps the tabs added in setupTabs instead of taking titles from the adapter,
    // which does not override getPageTitle.
    tabSegment.setupWithViewPager(viewPager, false);

    // 点击第三个 tab 时不切换 Fragment
    tabSegment.setOnTabClickListener(new QMUIBasicTabSegment.OnTabClickListener() {
      @Override
      public boolean onTabClick(QMUITabView tabView, int index) {
        // Index 2 is the blank centre tab paired with EmptyFrament. Since swiping is also off,
        // this screen's controls do not reach that fragment. Any other index returns false and
        // switches pages normally.
        if (index == 2) {
          // 返回 true 表示拦截点击事件，不执行默认切换行为
          return true;
        }
        return false;
      }
    });
  }

  private void setupTabs() {
    // The builder keeps its settings between build calls. The bold typeface and 11dp text size set
    // here therefore apply to all five tabs, while each tab sets its own text and drawables before
    // building.
    QMUITabBuilder builder = tabSegment.tabBuilder();
    builder
        .setTypeface(null, Typeface.DEFAULT_BOLD)
        .setSelectedIconScale(1.0F)
        .setTextSize(QMUIDisplayHelper.dp2px(this, 11), QMUIDisplayHelper.dp2px(this, 11))
        .setDynamicChangeIconColor(false);

    QMUITab tab1 =
        builder
            .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
            .setText("首页")
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this);

    QMUITab tab2 =
        builder
            .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
            .setText("资讯")
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this);

    // Empty text and the same empty_tab drawable for both states make the centre slot look the
    // same whether selected or not.
    QMUITab tab3 =
        builder
            .setText("")
            .setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.empty_tab))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.empty_tab))
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this);
    QMUITab tab4 =
        builder
            .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
            .setText("笔记")
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this);
    QMUITab tab5 =
        builder
            .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
            .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
            .setText("我的")
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(this);

    tabSegment.addTab(tab1);
    tabSegment.addTab(tab2);
    tabSegment.addTab(tab3);
    tabSegment.addTab(tab4);
    tabSegment.addTab(tab5);
    // Applies the five tabs added above to the segment.
    tabSegment.notifyDataChanged();
  }

  private void openCameraWithPermission() {
    // Asks for MANAGE_EXTERNAL_STORAGE and CAMERA together. Only onGranted is overridden here, so
    // a denied request starts nothing from this method.
    PermissionHelper.request(
        currentActivity,
        new PermissionHelper.PermissionCallback() {
          @Override
          public void onGranted() {
            startActivity(new Intent(currentActivity, CameraActivity.class));
          }
        },
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA);
  }

  private void onMemeClicked(View view) {
    showAdThenContinue();
  }

  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    // Posting to bannerView's queue delays the permission request until this callback has
    // returned, so it does not run inside the ad-close handling.
    bannerView.post(
        () -> openCameraWithPermission());
  }

  private void showBannerAd() {
    // 如果广告被禁用，不显示广告
    if (AdConfig.adsDisabled) {
      return;
    }

    // 广告模式为 2 时，预加载全屏广告
    if (AdConfig.adMode == 2) {
      AdManager adManager = AdManager.getInstance();
      adManager.setActivity(this);
      adManager.loadFullScreenAd(false);
    }

    // 显示 Banner 广告
    showAdsIfDue(bannerView,  findViewById(R.id.bannerView2));

  }

  private HashMap<Integer, BaseFragment> map = new HashMap<>();

  private class TabPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the prebuilt instance from the list instead of creating a fragment, so the
      // fragment for a position is the one built in setupPager.
      return fragments.get(position);
    }
  }
}
