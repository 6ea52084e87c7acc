// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions, not on Maven Central).
package com.tbruyelle.rxpermissions2;

/**
 * Equality here is plain Object identity, unlike RxPermissions' Permission, whose equals and
 * hashCode compare name, granted and the rationale flag.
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
