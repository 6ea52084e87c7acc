/*
 * An enum with one constant, Refresh, that is passed around as a refresh signal.
 */
package app.changegame2

enum class RefreshEvent {
    Refresh
}
