/*
 * Values posted on RxBus after a rebate application, and the history list refreshes on any of
 * them.
 */
package app.rebate2

/**
 * 申请返利相关刷新事件（历史列表等）。
 */
enum class RebateRefreshEvent {
    ApplySuccess,
    ApplyFailed,
    ApplyStatusChanged,
}
