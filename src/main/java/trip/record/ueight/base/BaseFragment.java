/*
 * Base for the app's QMUI fragments: the N override inflates getLayoutId, binds it with
 * ButterKnife and calls initViews. The Y override calls lazyInit only the first time it runs for
 * this instance. The fragment also shows short info tips, sends request code 1025 to
 * onSystemPermissionReturned, and releases EventBus registration and dialogs in onDestroy.
 */
package trip.record.ueight.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base fragment
 */
public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    protected FragmentActivity activity;

    private boolean firstLoad = true;

    public BaseFragment() {
    }

    @Override
    protected View N() {
        // activity is cached here, so it stays null until this runs.
        activity = getActivity();

        // Inflated with no parent; initViews runs after binding so bound fields are already set.
        View rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);

        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    @Override
    protected void Y(View view) {
        super.Y(view);

        // firstLoad is cleared after lazyInit, so lazyInit runs once per fragment instance even if
        // Y runs again.
        if (firstLoad) {
            lazyInit();
            firstLoad = false;
        }
    }

    /**
     * 布局视图
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected void initViews() {
    }

    /**
     * 延迟初始化
     */
    protected void lazyInit() {
    }

    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * The tip is dismissed about 1000 ms later through the given view's message queue. A tip still
     * showing is closed first.
     */
    protected void showTip(View view, String info) {
        dismissTip();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        // Uses the info icon, where BaseActivity's tip uses the fail icon.
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(info);
        tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(this::dismissTip, 1000L);
    }

    // 系统权限申请回调处理
    protected void onSystemPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown as BaseActivity: EventBus first, then the dialogs are cancelled and
        // cleared after super.onDestroy.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
