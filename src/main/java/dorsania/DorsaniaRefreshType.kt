package dorsania

/**
 * Posted on RxBus after dorsania claim attempts to signal a list refresh.
 */
enum class DorsaniaRefreshType {
    Refresh
}
