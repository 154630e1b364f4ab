package com.zenvomex.agent.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public class EasyPermissions {

    /**
     * Receives the permissions granted for a request code.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);
    }

    /**
     * True only when every permission is granted; with no permissions given it returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for perms on behalf of host, an Activity or a support Fragment; the
     * rationale is not shown.
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        // Any host that is not an Activity is cast to the support Fragment, so other types throw
        // ClassCastException. The request code comes back in that host's
        // onRequestPermissionsResult.
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else {
            ((Fragment) host).requestPermissions(perms, requestCode);
        }
    }
}
