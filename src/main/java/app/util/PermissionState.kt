package app.util

/**权限状态*/
enum class PermissionState {
    /**未找到*/
    NOT_FOUNT,

    /**拒绝*/
    PERMISSION_REJECT;
}
