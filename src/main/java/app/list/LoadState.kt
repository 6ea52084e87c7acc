package app.list

/** The state of a list load: how it went and, for an error, its message and kind. */
data class LoadState(
    val status: LoadStatus = LoadStatus.INITIAL,
    val message: String? = null,
    val networkErrorType: NetworkErrorType? = null
) {
    enum class LoadStatus { INITIAL, LOADING, SUCCESS, REACH_THE_END, ERROR }

    enum class NetworkErrorType { NO_INTERNET_CONNECTION, CONNECT_TIMEOUT, UNKNOWN }

    companion object {
        @JvmStatic
        fun noNetwork() = LoadState(LoadStatus.ERROR, "", NetworkErrorType.NO_INTERNET_CONNECTION)
    }
}
