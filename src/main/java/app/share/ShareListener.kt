package app.share

/** The result of a QQ / QQ-zone share. */
interface ShareListener {
    fun onComplete(response: Any?)
    fun onError(error: ShareError?)
    fun onCancel()
}
