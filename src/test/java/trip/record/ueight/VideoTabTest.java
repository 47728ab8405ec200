/*
 * Tests the videos tab inside MainActivity and the SimplePlayer screen, with ads off. The tab's
 * header image opens the first video from DataModel.getVideo(). A two-column grid lists the other
 * videos, and each cell opens its own video with "title" and "rawId" extras. The player test
 * registers a URL with Robolectric's ShadowMediaPlayer and checks that playback starts. It then
 * checks full screen, back handling and release of the player on destroy.
 */
package trip.record.ueight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import trip.record.ueight.activty.SimplePlayer;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.entity.DataModel;
import trip.record.ueight.fragment.Tab2Frament;

/** Jobs 6 (videos tab) and 7 (player). */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

  @Before
  public void adsOff() {
    AdConfig.adsDisabled = true;
    AdActivity.lastAdActivity = null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void headerAndGridItemsOpenThePlayerWithTheirVideo() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    View page = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof Tab2Frament) page = f.getView();
    }
    // The pager still shows page 0, yet the videos fragment's view already exists and can be
    // clicked.
    assertEquals(0, main.viewPager.getCurrentItem());
    List<DataModel> videos = DataModel.getVideo();

    page.findViewById(R.id.img).performClick();
    idle();
    assertPlayerOpened(main, videos.get(0));

    RecyclerView grid = page.findViewById(R.id.list);
    assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
    // The header takes the first video, so the grid holds one item fewer than the full list.
    assertEquals(videos.size() - 1, grid.getAdapter().getItemCount());
    // Grid position p shows video p + 1; for example, position 1 shows video 2.
    View cell = grid.findViewHolderForAdapterPosition(1).itemView;
    assertEquals(videos.get(2).getTitle(), ((TextView) cell.findViewById(R.id.title)).getText().toString());
    cell.performClick();
    idle();
    assertPlayerOpened(main, videos.get(2));
  }

  private static void assertPlayerOpened(MainActivity main, DataModel video) {
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(SimplePlayer.class.getName(), started.getComponent().getClassName());
    assertEquals(video.getTitle(), started.getStringExtra("title"));
    // The "rawId" extra carries the video's content value.
    assertEquals(video.getContent(), started.getStringExtra("rawId"));
  }

  @Test
  public void playerShowsTitlePlaysUrlLeavesFullScreenOnBackAndReleasesOnClose() {
    String url = "https://example.com/trip.mp4";
    // Robolectric's media player needs info registered for a data source before it can be used:
    // here a 60,000 ms duration and no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
    List<MediaPlayer> players = new ArrayList<>();
    // Every MediaPlayer created is collected so the test can check that exactly one was made.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SimplePlayer.class)
        .putExtra("title", "三亚冲浪").putExtra("rawId", url);
    ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
    SimplePlayer activity = controller.get();
    idle();

    QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
    assertEquals("三亚冲浪", topBar.getTopBar().getTitle().toString());
    assertEquals(1, players.size());
    ShadowMediaPlayer media = shadowOf(players.get(0));
    assertEquals(DataSource.toDataSource(url), media.getDataSource());
    // Playback has started after setup, with no tap needed.
    assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());

    ViewGroup content = activity.findViewById(android.R.id.content);
    ArrayList<View> found = new ArrayList<>();
    // The full-screen control is found by its content description "全屏".
    activity.getWindow().getDecorView().findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    found.get(0).performClick();
    // Full screen adds a second child to the content view.
    assertEquals(2, content.getChildCount());

    // The first back press only leaves full screen; the second finishes the activity.
    activity.onBackPressed();
    assertEquals(1, content.getChildCount());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());

    controller.pause().stop().destroy();
    // Destroying the activity releases the player, which leaves it in the END state.
    assertEquals(ShadowMediaPlayer.State.END, media.getState());
  }
}
