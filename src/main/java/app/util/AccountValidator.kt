package app.util

import java.util.regex.Pattern

/** Rules account input must meet. */
object AccountValidator {
    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmField
    val PHONE_PATTERN: Pattern = Pattern.compile("^1\\d{10}$")

    /** The message for a password that breaks a rule, or "" when it meets them. */
    fun validatePassword(password: String): String = when {
        password.isEmpty() -> "请输入新密码"
        password.length < 6 -> "密码长度至少6位"
        else -> ""
    }
}
