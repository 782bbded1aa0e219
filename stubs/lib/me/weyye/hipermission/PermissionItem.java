// Stand-in for HiPermission's PermissionItem (me.weyye.hipermission, not served).
package me.weyye.hipermission;

public class PermissionItem {

    public final String permission;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
    }
}
