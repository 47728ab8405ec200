/*
 * Four buttons launch a media picker through one ActivityResultLauncher registered in onAttach,
 * each request tagged with a code: 1 for a single image, 2 for up to nine images, 3 for up to nine
 * videos, 4 for up to nine audio files. The result callback switches on that code and shows a tip
 * over the top bar with the picked path for code 1 or the count otherwise. Views come from
 * findCachedView, a per-id map of findViewById results that onDestroyView empties. lazyInit wires
 * the buttons; initViews is empty.
 */
package trip.record.ueight.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickRequest;
import com.quexin.pickmedialib.MediaPickResult;

import java.util.HashMap;

import trip.record.ueight.R;
import trip.record.ueight.ViewIds;
import trip.record.ueight.base.BaseFragment;

public final class TestFragment extends BaseFragment {
  /**
   * Registered in onAttach, as AndroidX requires such registration before the fragment is created;
   * click handlers skip launching while it is null.
   */
  private ActivityResultLauncher<MediaPickRequest> pickLauncher;
  /**
   * Maps a boxed view id to its View; made on first lookup and emptied in onDestroyView.
   */
  private HashMap viewCache;

  /**
   * Static bridge the result callback uses to reach the inherited showTip.
   */
  public static final void showTip(TestFragment fragment, View view, String title) {
    fragment.showTip(view, title);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_test;
  }

  @Override
  protected void lazyInit() {
    // findCachedView returns null before the view exists, so this cast-and-call needs lazyInit to
    // run with the view created.
    QMUITopBarLayout topbar = (QMUITopBarLayout) findCachedView(ViewIds.topbar);
    topbar.setTitle(R.string.app_name);

    Button btnSingleImage = (Button) findCachedView(ViewIds.btnPickImage);
    btnSingleImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
        if (launcher != null) {
          MediaPickRequest request = new MediaPickRequest();
          request.image();
          // Code 1 is matched in the result callback, which reports the single picked path.
          request.requestCode(1);
          launcher.launch(request);
        }
      }
    });

    Button btnImages = (Button) findCachedView(ViewIds.btnPickImages);
    btnImages.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
        if (launcher != null) {
          MediaPickRequest request = new MediaPickRequest();
          request.image();
          // Caps the pick at nine; code 2 reports the count.
          request.max(9);
          request.requestCode(2);
          launcher.launch(request);
        }
      }
    });

    Button btnVideos = (Button) findCachedView(ViewIds.btnPickVideos);
    btnVideos.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
        if (launcher != null) {
          MediaPickRequest request = new MediaPickRequest();
          request.video();
          request.max(9);
          request.requestCode(3);
          launcher.launch(request);
        }
      }
    });

    Button btnAudios = (Button) findCachedView(ViewIds.btnPickAudios);
    btnAudios.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ActivityResultLauncher launcher = TestFragment.getPickLauncher(TestFragment.this);
        if (launcher != null) {
          MediaPickRequest request = new MediaPickRequest();
          request.audio();
          request.max(9);
          request.requestCode(4);
          launcher.launch(request);
        }
      }
    });
  }

  @Override
  protected void initViews() {
  }

  public void clearViewCache() {
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }

  }

  /**
   * Caches findViewById per id: a hit returns the stored view; a miss with no root returns null
   * without caching; otherwise the result is stored. A stored null reads as a miss, so a missing
   * id is searched again each call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registered on every attach, replacing the previous launcher.
    this.pickLauncher = this.registerForActivityResult(new MediaPickContract(), new ActivityResultCallback<MediaPickResult>() {
      @Override
      public final void onActivityResult(MediaPickResult it) {
        // Cancelled picks are ignored and no tip shows.
        if (it.isPicked()) {
          View view;
          String title;
          // Codes other than 1 to 4 show nothing.
          switch(it.getRequestCode()) {
            case 1:
              view = TestFragment.this.findCachedView(ViewIds.topbar);
              title = it.getResultData().get(0).getPath();
              TestFragment.showTip(TestFragment.this, view, title);
              break;
            case 2:
              view = TestFragment.this.findCachedView(ViewIds.topbar);
              // For example, three picked images give the tip 选择了3张图片, selected three images.
              title = "选择了" + it.getResultData().size() + "张图片";
              TestFragment.showTip(TestFragment.this, view, title);
              break;
            case 3:
              view = TestFragment.this.findCachedView(ViewIds.topbar);
              title = "选择了" + it.getResultData().size() + "个视频";
              TestFragment.showTip(TestFragment.this, view, title);
              break;
            case 4:
              view = TestFragment.this.findCachedView(ViewIds.topbar);
              title = "选择了" + it.getResultData().size() + "个音频";
              TestFragment.showTip(TestFragment.this, view, title);
              break;
          }
        }

      }
    });
  }

  /**
   * Clearing after super drops views from the destroyed hierarchy, so the next lookups search the
   * new one.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public static final ActivityResultLauncher getPickLauncher(TestFragment fragment) {
    return fragment.pickLauncher;
  }
}
