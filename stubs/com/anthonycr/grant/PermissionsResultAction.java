/*
 * Stand-in for anthonycr's Grant (com.anthonycr.grant, not served by any registry here): asks
 * for runtime permissions and answers once the activity hands the result on.
 */
package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    private final Set<String> mWaitingFor = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void waitFor(Collection<String> permissions) {
        mWaitingFor.addAll(permissions);
    }

    /**
     * Takes the answers for the permissions this action waits for; returns true once it has
     * answered onGranted or onDenied.
     */
    boolean onResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (!mWaitingFor.remove(permissions[i])) {
                continue;
            }
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onDenied(permissions[i]);
                return true;
            }
        }
        if (mWaitingFor.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
