// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, JitPack only; the app carries it in this package): answers an asynchronous JS call.
package com.gh.zqzs.common.js;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
