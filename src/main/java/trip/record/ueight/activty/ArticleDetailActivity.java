/*
 * Shows one article handed over in an Intent. start packs a DataModel under "model", and initViews
 * reads it back, puts its title in the top bar and passes its HTML content to loadHtml. loadHtml
 * parses and trims that HTML with Jsoup on a background thread. It then posts the result to the UI
 * thread, where the loading indicator is dismissed and the web view renders the page. Banner slots
 * are filled through the inherited showAdsIfDue.
 */
package trip.record.ueight.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import trip.record.ueight.R;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.entity.DataModel;
import trip.record.ueight.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected void initViews() {

        // The back button only closes this screen.
        topBar.addLeftBackImageButton().setOnClickListener(this::onTopBarBack);
        // The extra is read without a null check, so the caller must always supply it through
        // start.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadHtml(model.content);
        showAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    private void onTopBarBack(View v) {
        finish();
    }

    // Cleans up the article HTML off the main thread, then shows it in the web view
    private void loadHtml(String rawHtml) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Jsoup.parse wraps a fragment in html, head and body elements, so document.html()
                // below returns a complete page.
                Element document = Jsoup.parse(rawHtml);
                // Drops any element whose id is autopage, together with its children.
                document.select("#autopage").remove();
                Elements images = document.getElementsByTag("img");
                for (Element image : images) {
                    // The inline style is removed so that width 100% and height auto take effect,
                    // and each image scales to the web view's width.
                    image.removeAttr("style");
                    image.attr("width", "100%").attr("height", "auto");
                }
                Elements links = document.getElementsByTag("a");
                for (Element link : links) {
                    // Without href the link text still shows, but tapping it goes nowhere.
                    link.removeAttr("href");
                }
                Elements elementsByClass = document.getElementsByClass("reply-read");
                if (elementsByClass != null) {
                    elementsByClass.remove();
                }
                String str = document.html();
                // Views may only be touched on the UI thread, so the finished HTML is posted
                // through a view instead of being loaded from this worker thread.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Base URL and history URL are null, and the string is treated as UTF-8
                        // HTML.
                        webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    /**
     * Only this method puts the "model" extra that initViews reads, so opening this screen any
     * other way leaves that extra absent.
     */
    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
