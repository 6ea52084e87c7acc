/*
 * Kinds of load request that the list ViewModel passes to ListRepository.load.
 */
package app.list

enum class LoadType {
    INITIAL, LOAD_MORE, REFRESH, TAP_REFRESH
}
