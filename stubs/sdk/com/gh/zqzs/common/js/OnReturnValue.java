// Stand-in for DSBridge's OnReturnValue (wendu.dsbridge, JitPack only; the app carries it in this package): the JS answer to DWebView.callHandler.
package com.gh.zqzs.common.js;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
