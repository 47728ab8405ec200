/*
 * Entry screen that puts the launcher behind the policy dialog. If showPolicyIfNeeded returns
 * false, LauncherActivity opens at once; otherwise the listener opens it on agreement or just
 * closes on refusal. Every path calls finish().
 */
package trip.record.ueight.activty;

import android.content.Intent;

import trip.record.ueight.R;
import trip.record.ueight.base.BaseActivity;
import trip.record.ueight.view.PolicyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (!PolicyDialog.showPolicyIfNeeded(this, new PolicyDialog.PolicyDialogListener() {
            @Override
            public void onAgree() {
                // Inside the anonymous listener `this` is the listener, so currentActivity is used
                // as the Context.
                startActivity(new Intent(currentActivity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
