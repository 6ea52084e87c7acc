// Stand-in for the R class of the carrier one-click login SDK (com.mobile.auth): as in a merged Android build, its names are the app's linked resources (src/main/res/values/sdk_stubs.xml).
package com.mobile.auth;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static final int title = com.beieryouxi.zqshouyou.R.id.title;
    }

    public static final class string {
        private string() {}
        public static final int app_name = com.beieryouxi.zqshouyou.R.string.app_name;
    }
}
