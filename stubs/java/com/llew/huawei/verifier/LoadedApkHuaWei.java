// Stand-in for com.llew.huawei.verifier.LoadedApkHuaWei (a hook for Huawei's receiver-count limit; not served): nothing to hook off Huawei devices, so it does nothing.
package com.llew.huawei.verifier;

import android.content.Context;

public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Context context) {
    }
}
