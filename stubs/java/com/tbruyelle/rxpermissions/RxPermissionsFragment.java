// Stand-in for com.tbruyelle.rxpermissions.RxPermissionsFragment (RxPermissions; not served): the headless fragment that receives the permission answer.
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    interface Result {
        void onResult(boolean allGranted);
    }

    private Result pending;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, Result result) {
        pending = result;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean all = grantResults.length > 0;
        for (int r : grantResults) {
            all &= r == PackageManager.PERMISSION_GRANTED;
        }
        Result result = pending;
        pending = null;
        result.onResult(all);
    }
}
