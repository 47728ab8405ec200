/*
 * Binds the two views PrivacyActivity uses by looking them up by ID in the given root view and
 * assigning them to its fields. unbind is left empty.
 */
package trip.record.ueight.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import trip.record.ueight.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity t, View view) {
        // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has
        // another type.
        t.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        t.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {}
}
