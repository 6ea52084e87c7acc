package app.callback2

/**
 * Success and failure share one signature: a result map plus an exception.
 */
interface RequestCallback {
    /**
     * 网络请求成功
     * @param data 请求结果
     */
    fun onResponse(data: Map<String, String>, e: java.lang.Exception)
    /**
     * 网络请求异常
     * @param e 异常信息
     */
    fun onError(data: Map<String, String>, e: java.lang.Exception)
}
