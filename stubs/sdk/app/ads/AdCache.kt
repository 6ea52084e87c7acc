// Stand-in for the app's ad cache over an ad SDK that can't be had: no ads are served here, so
// prefetching fetches nothing.
package app.ads

object AdCache {
    fun prefetch() {}
}
