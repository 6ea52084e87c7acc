package app.util

import android.content.Context
import app.login.AuthType
import app.model2.AccountInfo
import app.model2.Login
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The accounts logged in on this device, newest first, kept in preferences. An account's token is
 * its refresh token, so it can log in again without a password until it is logged out.
 */
object AccountHistory {
    private const val KEY = "key_account_history"
    private val gson = Gson()

    fun loadAccounts(): ArrayList<AccountInfo> {
        val json = PrefsUtils.getString2(KEY)
        if (json.isNullOrEmpty()) return ArrayList()
        return gson.fromJson(json, object : TypeToken<ArrayList<AccountInfo>>() {}.type) ?: ArrayList()
    }

    /** The accounts with each account name once, its newest entry kept. */
    fun loadAccountsDeduped(): ArrayList<AccountInfo> {
        return ArrayList(loadAccounts().distinctBy { it.account })
    }

    private fun store(accounts: List<AccountInfo>) {
        PrefsUtils.putString2(KEY, gson.toJson(accounts))
    }

    /** Puts the logged-in account first; a phone login shows the phone, a token login keeps what was shown. */
    fun saveAccount(context: Context, login: Login, authType: AuthType) {
        val user = login.user
        val accounts = loadAccounts()
        val old = accounts.firstOrNull { it.account == user.username }
        val phone = when (authType) {
            AuthType.PHONE -> user.mobile
            AuthType.USERNAME -> ""
            AuthType.TOKEN -> old?.phone ?: ""
        }
        val account = AccountInfo(
            id = user.id,
            token = login.token.refreshToken.value,
            account = user.username,
            username = user.username,
            nickName = user.nickname,
            mobile = user.mobile,
            phone = phone,
            loginCode = user.mobile,
            avatarUrl = user.icon,
            gameName = old?.gameName ?: "",
            gameNameIgnoreBox = old?.gameNameIgnoreBox ?: "",
            level = old?.level ?: 0,
            expireTime = login.token.refreshToken.expireTime
        )
        accounts.removeAll { it.account == user.username }
        accounts.add(0, account)
        store(accounts)
    }

    /** Drops an account, named by its account or username. */
    fun removeAccount(account: String) {
        val accounts = loadAccounts()
        if (accounts.removeAll { it.account == account || it.username == account }) store(accounts)
    }

    fun updateAccountStatus(username: String, level: Int) {
        store(loadAccounts().map { if (it.username == username) it.copy(level = level) else it })
    }

    /** Forgets the account's token, so it logs in by password next time; returns the new list, or null if it was not saved. */
    fun logoutAccount(account: String): ArrayList<AccountInfo>? {
        val accounts = loadAccounts()
        if (accounts.none { it.account == account }) return null
        val updated = ArrayList(accounts.map { if (it.account == account) it.copy(token = "") else it })
        store(updated)
        return loadAccountsDeduped()
    }
}

/** The newest account of this device's history with the user name [username], or null. */
fun findAccount(username: String): AccountInfo? = AccountHistory.loadAccounts().firstOrNull { it.username == username }
