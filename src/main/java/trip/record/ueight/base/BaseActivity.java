/*
 * Base for the app's activities that fixes the start-up order in onCreate: status bar mode, enter
 * transition, preInit, setContentView with getLayoutId, ButterKnife binding, then initViews. It
 * keeps one tip dialog and one loading dialog, each replaced when shown again. onDestroy releases
 * both dialogs and any EventBus registration. finish plays the back transition, and a result with
 * request code 1025 goes to onSystemPermissionReturned.
 */
package trip.record.ueight.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import trip.record.ueight.R;

/**
 * Base activity
 */
public abstract class BaseActivity extends b {

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Set to this in onCreate before any subclass hook runs.
     */
    protected BaseActivity currentActivity;

    // 状态栏操作
    protected boolean isStatusBarEnabled() {
        // True selects light status bar mode in onCreate, false selects dark mode.
        return true;
    }

    /**
     * layout id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图和属性
     */
    protected abstract void initViews();

    /**
     * 栈视图初始化之前的预处理
     */
    protected void preInit() {
    }

    /**
     * 关闭正在显示的提示信息
     */
    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 显示提示信息
     */
    protected void showTip(View view, String info) {
        // Shown for about 1000 ms, then dismissed through the given view's message queue. A tip
        // still showing is closed first.
        dismissTip();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(info);
        tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(this::dismissTip, 1000);
    }

    /**
     * 显示加载框
     */
    protected void showLoading(String text) {
        // Any earlier loading dialog is dismissed first, so loadingDialog tracks only the newest
        // one.
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // 系统权限申请回调处理
    protected void onSystemPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back_enter/back_exit animation takes the place of the
        // default close animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionReturned();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏修改
        if (this.isStatusBarEnabled()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        currentActivity = this;

        // activity切换动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // Runs before setContentView, so subclasses must not touch views here.
        preInit();

        // 视图资源初始化
        setContentView(getLayoutId());

        // Binding needs the layout set above; initViews runs after it so bound fields are already
        // filled.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Checked first so that subclasses that never register with EventBus can pass through this
        // teardown too.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
        // Dialogs are cancelled and dropped so they do not outlive the destroyed activity.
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
