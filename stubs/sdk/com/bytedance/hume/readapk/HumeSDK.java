// Stand-in for ByteDance's HumeSDK (not on Maven Central): the channel it reads from the APK's signing block; an APK without one gives "".
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {}

    public static String getChannel(Context context) {
        return "";
    }
}
