// Stand-in for the maker's app library (com.vellenia.context), written from the app's callers.
package com.vellenia.context.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch screen base: once its screen is up it asks for the Bluetooth and location permissions,
 * then calls goInLogic(). The maker's sign-in and privacy-consent screens are not rebuilt, so
 * the two flags are kept and not read.
 */
public abstract class BaseStartActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS = {
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /** Whether this screen should switch Bluetooth on. */
    protected boolean openBleThis;
    /** Whether this screen should show the privacy consent. */
    protected boolean needShowPy;

    /** Runs once the subclass's onCreate has set the content, so the screen is up while the system asks. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            XXPermissions.with(this).permission(PERMISSIONS).request((permissions, allGranted) -> {
                if (allGranted) {
                    goInLogic();
                    return;
                }
                List<String> denied = new ArrayList<>();
                boolean isNoTip = false;
                for (String permission : PERMISSIONS) {
                    if (permissions.contains(permission)) continue;
                    denied.add(permission);
                    // No rationale after a refusal means "don't ask again" was ticked.
                    isNoTip |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                }
                onPermissionDenied(denied, isNoTip);
            });
        } catch (Exception e) {
            reqPermissionsErr(e);
        }
    }

    /** All permissions are granted. */
    protected abstract void goInLogic();

    /** isNoTip: the user asked not to be asked again for at least one of deniedList. */
    protected abstract void onPermissionDenied(List<String> deniedList, boolean isNoTip);

    protected abstract void reqPermissionsErr(Exception e);
}
