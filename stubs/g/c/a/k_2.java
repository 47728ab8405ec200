// Stand-in for XXPermissions' request builder, on Android's runtime permissions and the all-files settings page.
package g.c.a;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class k_2 {
    static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private k_2(Context context) {
        this.context = context;
    }

    public static k_2 k(Context context) {
        return new k_2(context);
    }

    public k_2 e(String... perms) {
        for (String p : perms) if (!permissions.contains(p)) permissions.add(p);
        return this;
    }

    // Held permissions answer at once; others are asked through a headless fragment.
    public void f(e_2 callback) {
        List<String> denied = denied(context, permissions);
        FragmentActivity activity = activity(context);
        if (denied.isEmpty() || activity == null || activity.isFinishing()) {
            report(callback, permissions, denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request")
                .commitAllowingStateLoss();
    }

    // Opens the app's settings page for these permissions (the all-files page for MANAGE_EXTERNAL_STORAGE).
    public static void h(Activity activity, List<String> perms) {
        // Only all-files access gets its own settings page here; XXPermissions also opens
        // dedicated pages for its other special permissions, such as overlay and write-settings
        // access.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        if (perms != null && perms.contains(MANAGE) && Build.VERSION.SDK_INT >= 30) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri));
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }

    public static void j(Activity activity, String... perms) {
        h(activity, Arrays.asList(perms));
    }

    // Before Android 11 all-files access is the old storage permission.
    static String platform(String p) {
        // Only WRITE_EXTERNAL_STORAGE stands in here, whereas XXPermissions asks for both
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
        return MANAGE.equals(p) && Build.VERSION.SDK_INT < 30 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : p;
    }

    static boolean granted(Context context, String p) {
        if (MANAGE.equals(p) && Build.VERSION.SDK_INT >= 30) return Environment.isExternalStorageManager();
        return ContextCompat.checkSelfPermission(context, platform(p)) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> denied(Context context, List<String> perms) {
        List<String> denied = new ArrayList<>();
        for (String p : perms) if (!granted(context, p)) denied.add(p);
        return denied;
    }

    // A refusal reaches b() and also a(granted, false), even with nothing granted, so callers
    // that implement only a() hear of it.
    static void report(e_2 callback, List<String> perms, List<String> denied, boolean never) {
        List<String> granted = new ArrayList<>(perms);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.a(granted, true);
            return;
        }
        callback.b(denied, never);
        callback.a(granted, false);
    }

    private static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // Headless fragment: all-files settings page first (when asked), then the runtime dialog.
    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        e_2 callback;

        private final ActivityResultLauncher<String[]> runtime = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> finish());
        private final ActivityResultLauncher<Intent> manage = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> requestRuntime());

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated without its caller: nothing to report to.
                remove();
            } else if (permissions.contains(MANAGE) && !granted(requireContext(), MANAGE)
                    && Build.VERSION.SDK_INT >= 30) {
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                try {
                    manage.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri));
                } catch (ActivityNotFoundException e) {
                    requestRuntime();
                }
            } else {
                requestRuntime();
            }
        }

        private void requestRuntime() {
            List<String> ask = new ArrayList<>();
            for (String p : denied(requireContext(), permissions)) {
                if (!MANAGE.equals(p) || Build.VERSION.SDK_INT < 30) ask.add(platform(p));
            }
            if (ask.isEmpty()) finish();
            else runtime.launch(ask.toArray(new String[0]));
        }

        private void finish() {
            List<String> denied = denied(requireContext(), permissions);
            boolean never = false;
            for (String p : denied) {
                // After a refusal no rationale means "don't ask again".
                if (!MANAGE.equals(p) && !shouldShowRequestPermissionRationale(platform(p))) never = true;
            }
            remove();
            report(callback, permissions, denied, never);
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
