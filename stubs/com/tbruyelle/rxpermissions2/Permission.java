// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), which is not served here.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission: its name, whether it is granted, and whether the system would
 * show a rationale for it.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
