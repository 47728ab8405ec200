/*
 * Requests permissions for an activity and reports back through PermissionCallback only when all
 * of them are granted. Otherwise the listener shows a dialog asking whether to go grant them, and
 * choosing 是 passes the listener's list to k_2.h.
 */
package trip.record.ueight.util;

import android.app.Activity;

import g.c.a.k_2;

import java.util.List;

public class PermissionHelper {

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        k_2 request = k_2.k(activity);
        request.e(permissions);
        request.f(new g.c.a.e_2() {
                    // A per-request flag shared by both listener methods, so the dialog appears at
                    // most once per request call, however many times either method fires.
                    boolean alreadyShown = false;

                    @Override
                    public void a(List<String> list, boolean allGranted) {
                        if (allGranted) {
                            // A null callback is allowed; a full grant then does nothing.
                            if (callback != null) callback.onGranted();
                        } else {
                            if (!alreadyShown) {
                                showPermissionDialog(activity, list);
                                alreadyShown = true;
                            }
                        }
                    }

                    @Override
                    public void b(List<String> list, boolean permanent) {
                        if (!alreadyShown) {
                            showPermissionDialog(activity, list);
                            alreadyShown = true;
                        }
                    }
                });
    }

    private static void showPermissionDialog(Activity activity, List<String> list) {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder dialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity);
        dialog.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        // 否 only dismisses the dialog, and the callback is not told of the refusal.
        dialog.addAction("否", (dialog12, index) -> dialog12.dismiss());
        dialog.addAction("是", (dialog1, index) -> {
            dialog1.dismiss();
            k_2.h(activity, list);
        });
        dialog.show();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
