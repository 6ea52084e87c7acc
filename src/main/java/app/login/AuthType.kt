package app.login

/**
 * How a login was made: by phone and code, by username and password, or by a saved token.
 */
enum class AuthType {
    PHONE,
    USERNAME,
    TOKEN
}
