package app.voucher

/**
 * 代金券列表动作
 */
enum class VoucherAction {
    /**
     * 刷新
     */
    Refresh
}
