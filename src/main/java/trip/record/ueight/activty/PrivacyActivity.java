/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the integer "type"
 * extra that start() puts in the Intent. Type 0 requests the policy from the server and falls back
 * to a bundled HTML asset when the response is unusable or the request fails. Any other type loads
 * the bundled agreement asset directly. Whichever page loads, the WebViewClient runs JavaScript
 * once it finishes to fill in the company and app names, and on one channel it adds a notice about
 * personalized ads.
 */
package trip.record.ueight.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import l.f.i.p;

import trip.record.ueight.R;
import trip.record.ueight.base.BaseActivity;
import trip.record.ueight.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.topbar) QMUITopBarLayout topBar;

    /**
     * Any type other than 0 opens the user agreement. initViews reads the same "type" key and
     * defaults to 0 (privacy policy) when the extra is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on because onPageFinished calls page functions through
        // evaluateJavascript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The client is installed before either load call, so onPageFinished also fires for the
        // first page loaded below.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The string resource is spliced into the script between single quotes. The empty
                // callbacks discard whatever the page function returns.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                // The notice is injected only when the channel string resource equals this fixed
                // value, so other channels see the page unchanged.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，" +
                            "我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，" +
                            "用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，" +
                            "用户可以在我的-个性化推荐-关闭个性化推荐。')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                }
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton()
                .setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadPolicy() {
        showLoading("加载中...");
        // The request carries the app's package string as its only parameter. The DefaultObserver
        // below receives the PolicyModel it yields and chooses between remote and bundled content.
        p request = p.n("api/getPolicy");
        request.d("umengid", "trip.record.ueight");
        request.b(PolicyModel.class)
                .to(h_2.c(this))
                .a(new io.reactivex.rxjava3.observers.DefaultObserver<PolicyModel>() {

                    @Override
                    public void onNext(PolicyModel model) {
                        dismissLoading();
                        String privContent;
                        // Remote content is used only when code equals SUCCESSCODE, obj is
                        // non-null and privContent is non-empty. For example, a success code with
                        // an empty privContent still falls back to the asset. The assignment
                        // inside the condition runs only after the obj null check passes.
                        if (model.code == PolicyModel.SUCCESSCODE && model.obj != null &&
                                !TextUtils.isEmpty(privContent = model.obj.privContent)) {
                            // Html.fromHtml(...).toString() decodes the stored text, turning an
                            // entity such as &lt;p&gt; back into <p>. loadDataWithBaseURL then
                            // renders the decoded string as HTML.
                            privContent = Html.fromHtml(privContent).toString();
                            webView.loadDataWithBaseURL(null, privContent, "text/html", "UTF-8", null);
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still ends with the bundled policy on screen and the
                        // loading indicator dismissed.
                        dismissLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    // dismissLoading can run twice, after onNext and again here, so it must tolerate
                    // repeat calls.
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
