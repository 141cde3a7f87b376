// Stand-in for the permission library com.hjq.permissions (XXPermissions), written from the app's callers.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the system for the missing ones.
 */
public class XXPermissions {
    private static int sRequests;
    private final ComponentActivity mActivity;
    private String[] mPermissions;

    /** Told which of the asked permissions are granted. */
    public interface OnPermissionCallback {
        /**
         * Only onGranted is declared, and request always calls it, even when nothing was granted.
         * The library's callback also has onDenied, which is told the refused permissions, and
         * this stub lacks it.
         */
        void onGranted(List<String> permissions, boolean allGranted);
    }

    private XXPermissions(ComponentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return granted(context, permissions).size() == permissions.length;
    }

    public XXPermissions permission(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    /** Calls back at once when all are granted, otherwise after the system dialog. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(mActivity, mPermissions)) {
            callback.onGranted(granted(mActivity, mPermissions), true);
            return;
        }
        mActivity.getActivityResultRegistry()
                .register("XXPermissions#" + sRequests++, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    List<String> granted = granted(mActivity, mPermissions);
                    callback.onGranted(granted, granted.size() == mPermissions.length);
                })
                .launch(mPermissions);
    }

    /**
     * The granted ones among permissions. BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist from API 31;
     * below it they count as granted, since the system cannot grant them there.
     */
    private static List<String> granted(Context context, String[] permissions) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S && permission.startsWith("android.permission.BLUETOOTH_"))
                    || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        return granted;
    }
}
