package app.login

/**
 * 登录页面类型枚举
 */
enum class LoginPageType {
    /**
     * Each value has a tracking name in LoginSwitcher.getLoginPageTypeName.
     */
    FAST,      // 一键登录
    HISTORY,   // 历史账号登录
    CODE,      // 验证码登录
    PASSWORD   // 密码登录
}
