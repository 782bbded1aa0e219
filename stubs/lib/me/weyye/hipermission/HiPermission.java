// Stand-in for HiPermission (me.weyye.hipermission), which is not served. Checks each permission;
// if one is missing, asks Android through a headless fragment. All granted: onGuarantee for each,
// then onFinish. Otherwise onGuarantee / onDeny for each, then onClose.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HiPermission {

    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        if (missing.isEmpty()) {
            report(items, missing, callback);
            return;
        }
        // In this stub the missing permissions go straight to Android's own request, unlike
        // HiPermission, which first shows its own dialog listing the permission items.
        RequestFragment fragment = new RequestFragment();
        fragment.items = items;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    private static void report(List<PermissionItem> items, List<String> denied, PermissionCallback callback) {
        for (int i = 0; i < items.size(); i++) {
            if (denied.contains(items.get(i).permission)) {
                callback.onDeny(items.get(i).permission, i);
            } else {
                callback.onGuarantee(items.get(i).permission, i);
            }
        }
        if (denied.isEmpty()) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }

    /** Receives Android's answer to the permission request. */
    public static class RequestFragment extends Fragment {

        List<PermissionItem> items;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>(Arrays.asList(permissions));
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    denied.remove(permissions[i]);
                }
            }
            report(items, denied, callback);
        }
    }
}
