// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, JitPack only; the app carries it in this package): answers an asynchronous JS call.
package com.gh.zqzs.common.js;

public interface CompletionHandler<T> {
    /** The last answer: the page's callback is removed after it. */
    void complete(T retValue);

    /** An intermediate answer (e.g. download progress): the page's callback stays. */
    void setProgressData(T value);
}
