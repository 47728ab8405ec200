package trip.record.ueight.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-launch dialog asking the user to agree to the privacy policy and user agreement. The
 * agreement is kept, so later launches skip the dialog.
 */
public class PolicyDialog {

    /**
     * Renaming the file or the key makes every user see the dialog again.
     */
    private static final String PREFS = "policy";
    private static final String KEY_AGREED = "agreed";

    public interface PolicyDialogListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns false without showing anything once the user has agreed; otherwise shows the dialog
     * and returns true, and the listener hears the choice.
     */
    public static boolean showPolicyIfNeeded(Activity activity, PolicyDialogListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        // Not cancelable, so the two buttons are the only way out, and only 同意 is remembered; 不同意
        // stores nothing, so the dialog shows again next time.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage("欢迎使用！请您仔细阅读《隐私政策》和《用户协议》，点击“同意”即表示您已阅读并同意全部条款。"
                        + "您可以在“我的”页面随时查看这两份文件。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply() writes to disk later but updates the in-memory value at once, so a
                    // check made right after this sees the agreement.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisagree())
                .show();
        return true;
    }
}
