package app.jalsaza

import com.gh.zqzs.data.JalsaZa

/**
 * One list row: an account headline when account is set, otherwise a sub-user row.
 */
data class JalsaZaItem(val account: JalsaZa? = null, val subUser: JalsaZa.SubUsers? = null)
