// Stand-in for the carrier one-click login SDK's authorization screen (vendor AAR, not on Maven Central): one-click login is unavailable here, so it closes at once.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;

public class LoginAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
