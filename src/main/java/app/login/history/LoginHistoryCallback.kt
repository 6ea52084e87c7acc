/*
 * Events raised by the login history list: an account was picked or deleted, and the list was
 * dismissed.
 */
package app.login.history

import app.model2.AccountInfo

interface LoginHistoryCallback {
    fun onAccountClick(accountInfo: AccountInfo)
    fun onAccountDelete(accountInfo: AccountInfo)
    fun onDismiss()
}
