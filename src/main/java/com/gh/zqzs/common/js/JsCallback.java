/*
 * Generic one-method callback that receives a single result of type T.
 */
package com.gh.zqzs.common.js;

public interface JsCallback<T> {
    void onResult(T t);
}
