/*
 * Defines refresh modes; only one constant, Refresh, exists here.
 */
package app.ui.voucher

enum class RefreshMode {
    Refresh,
}
