package app.share

/** Why a share failed, as the share SDK tells it. */
class ShareError(val code: Int, val message: String?)
