/*
 * Runs MainActivity's articles tab and ArticleDetailActivity under Robolectric and compares them
 * with a separate read of the bundled lvyou.db asset. The tab case matches the banner and both
 * lists against row ranges of the table, checks that loadDataModels leaves no database open, and
 * follows a tap into the detail screen. The detail case feeds crafted HTML and parses with jsoup
 * what reached the web view.
 */
package trip.record.ueight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import trip.record.ueight.activty.ArticleDetailActivity;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.entity.DataModel;
import trip.record.ueight.fragment.HomeFrament;

/** Jobs 8 (articles tab) and 9 (article screen), and the article's HTML cleaning. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

  @Before
  public void adsOff() {
    // With ads off, no splash, banner or dialog gets in the way, and clearing lastAdActivity drops
    // a screen kept from an earlier test.
    AdConfig.adsDisabled = true;
    AdActivity.lastAdActivity = null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Titles of rows [from, to) of the asset database that have an image, read independently. */
  private static List<String> titlesWithImage(int from, int to) throws Exception {
    // SQLiteDatabase opens only file paths, so the asset is copied to a temp file first and opened
    // read-only.
    File copy = File.createTempFile("lvyou", ".db");
    copy.deleteOnExit();
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("lvyou.db")) {
      Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    List<String> titles = new ArrayList<>();
    SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    try (Cursor c = db.rawQuery("select title, image from tuwenmodel", null)) {
      // Rows are counted from 0, and rows without an image count too; the loop ends when row
      // reaches to, so to is exclusive. For example, (11, 50) keeps rows 11 to 49 whose image is
      // longer than one character.
      for (int row = 0; c.moveToNext() && row < to; row++) {
        String img = c.getString(1);
        if (row >= from && img != null && img.length() > 1) titles.add(c.getString(0));
      }
    } finally {
      // Closed in finally so that a failed query leaves no open database.
      db.close();
    }
    return titles;
  }

  private static List<String> titles(List<DataModel> models) {
    List<String> titles = new ArrayList<>();
    for (DataModel m : models) titles.add(m.getTitle());
    return titles;
  }

  @Test
  public void articlesTabFillsBannerAndListsFromDatabaseAndOpensTappedArticle() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Page 1 of the view pager is the articles tab; idling lets its fragment create its views.
    main.viewPager.setCurrentItem(1);
    idle();
    // The fragment is found by type; if none exists, home stays null and the next line throws.
    HomeFrament home = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof HomeFrament) home = (HomeFrament) f;
    }
    BannerAdapter<DataModel, ?> banner = ((Banner) home.getView().findViewById(R.id.banner)).getAdapter();
    List<DataModel> bannerItems = new ArrayList<>();
    for (int i = 0; i < banner.getRealCount(); i++) bannerItems.add(banner.getData(i));
    RecyclerView list1 = home.getView().findViewById(R.id.list1);
    RecyclerView list2 = home.getView().findViewById(R.id.list2);
    List<DataModel> row1 = ((BaseQuickAdapter<DataModel, ?>) list1.getAdapter()).getData();

    // The ranges skip rows 10 and 50: the banner takes rows 0 to 9, list1 rows 11 to 49 and list2
    // rows 51 to 99, each keeping only rows with an image.
    assertEquals(titlesWithImage(0, 10), titles(bannerItems));
    assertEquals(titlesWithImage(11, 50), titles(row1));
    List<DataModel> row2 = ((BaseQuickAdapter<DataModel, ?>) list2.getAdapter()).getData();
    assertEquals(titlesWithImage(51, 100), titles(row2));
    // The first row of list2 must show its model's miaoshu text, and that text must not be empty.
    TextView miaoshu = list2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.miaoshu);
    assertFalse(miaoshu.getText().toString().isEmpty());
    assertEquals(row2.get(0).getMiaoshu(), miaoshu.getText().toString());
    // Reading the articles leaves no database open behind it.
    java.util.Map<?, ?> openDbs = org.robolectric.util.ReflectionHelpers.getStaticField(
        SQLiteDatabase.class, "sActiveDatabases");
    // sActiveDatabases is SQLiteDatabase's static map of open databases. Its size is the same
    // after a fresh loadDataModels, so that load closes what it opens.
    int open = openDbs.size();
    trip.record.ueight.util.DatabaseHelper.loadDataModels();
    assertEquals(open, openDbs.size());

    // Tapping position 1 of list1 must start ArticleDetailActivity with that row's model under
    // "model". Title and content are compared field by field.
    list1.findViewHolderForAdapterPosition(1).itemView.performClick();
    idle();
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
    DataModel opened = (DataModel) started.getSerializableExtra("model");
    assertEquals(row1.get(1).getTitle(), opened.getTitle());
    assertEquals(row1.get(1).getContent(), opened.getContent());
  }

  /** Opens the article screen with this HTML and returns what its web view was given. */
  private static String shownHtml(ArticleDetailActivity[] out, String title, String html)
      throws InterruptedException {
    DataModel model = new DataModel("img", title, html, 1);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
        .putExtra("model", model);
    ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    // The one-element array hands the screen back to the caller, since the return value is the
    // HTML.
    out[0] = activity;
    ShadowWebView web = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView));
    // The HTML may reach the web view after setup, so this polls up to 500 times with 10 ms
    // sleeps, about 5 s. If it never arrives, the return line throws.
    for (int i = 0; i < 500 && web.getLastLoadDataWithBaseURL() == null; i++) {
      Thread.sleep(10);
      idle();
    }
    return web.getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void articleScreenShowsTitleAndHtmlWithoutPagingAndReplyBlocksFitsImagesAndDisablesLinks()
      throws Exception {
    ArticleDetailActivity[] activity = new ArticleDetailActivity[1];
    String html = shownHtml(activity, "西湖游记",
        "<div id=\"autopage\"><a href=\"/2.html\">2</a></div>"
            + "<p>正文<img src=\"a.jpg\" style=\"width:640px\" width=\"640\" height=\"480\"></p>"
            + "<img src=\"b.jpg\"><a href=\"https://x.example/\">原文</a>"
            + "<div class=\"reply-read\">评论一</div><span class=\"x reply-read\">评论二</span>");
    QMUITopBarLayout topBar = activity[0].findViewById(R.id.topbar);
    assertEquals("西湖游记", topBar.getTopBar().getTitle().toString());
    ImageView back = activity[0].findViewById(R.id.qmui_topbar_item_left_back);
    // The back arrow's tint must equal this exact ARGB value.
    assertEquals(0xFF353C46, back.getImageTintList().getDefaultColor());
    org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);
    // The paging block and every element with class reply-read are removed with their text,
    // including one that has other classes too, as in "x reply-read".
    assertTrue(doc.select("#autopage").isEmpty());
    assertTrue(doc.select(".reply-read").isEmpty());
    assertFalse(html.contains("评论"));
    // Both images remain, now with width 100% and height auto and without inline style, so the 640
    // px image fits the screen.
    assertEquals(2, doc.select("img").size());
    for (org.jsoup.nodes.Element img : doc.select("img")) {
      assertEquals("100%", img.attr("width"));
      assertEquals("auto", img.attr("height"));
      assertFalse(img.hasAttr("style"));
    }
    // a.jpg comes first, so document order is kept.
    assertEquals("a.jpg", doc.select("img").first().attr("src"));
    assertEquals(1, doc.select("a").size());
    // The link stays with its text "原文" but loses href, so a tap goes nowhere.
    assertFalse(doc.select("a").first().hasAttr("href"));
    assertEquals("原文", doc.select("a").text());
    assertTrue(doc.text().contains("正文"));
  }
}
