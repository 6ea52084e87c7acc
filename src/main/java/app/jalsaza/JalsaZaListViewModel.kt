/*
 * Loads accounts matching a keyword, 10 per page, from one of two endpoints picked by
 * showSubUsers. Each account is then flattened into a row list: the account's headline, followed
 * by one row for each of its sub-users. Both setters must run before a page is requested, since
 * loadPage reads the fields.
 */
package app.jalsaza

import android.app.Application
import app.list.BaseListViewModel
import app.network.ApiClient
import io.reactivex.Single
import com.gh.zqzs.data.JalsaZa

class JalsaZaListViewModel(application: Application) : BaseListViewModel<JalsaZa, JalsaZaItem>(application, 10) {
    private var keyword = ""
    private var showSubUsers = false
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setShowSubUsers(showSubUsers: Boolean) {
        this.showSubUsers = showSubUsers
    }

    /**
     * showSubUsers true uses the sub-user account list. false uses the recycle account list.
     */
    override fun loadPage(page: Int): Single<MutableList<JalsaZa>> {
        return if (showSubUsers) {
            ApiClient.appApi.getSubUserAccounts(name = keyword, page = page, pageSize = 10)
        } else {
            ApiClient.appApi.getSubUserRecycleAccounts(name = keyword, page = page, pageSize = 10)
        }
    }

    /**
     * The order is kept. Accounts A with 3 sub-users and B with none give 5 rows: A, its 3
     * sub-users, then B.
     */
    override fun mapItems(listData: List<JalsaZa>): List<JalsaZaItem> {
        val result = ArrayList<JalsaZaItem>()
        listData.forEach { account ->
            result.add(JalsaZaItem(account))
            // subUsers must be non-null on every account, or !! throws a NullPointerException. The
            // parent fields are copied so a sub-user row can show its owner without the headline.
            account.subUsers!!.forEach { sub ->
                sub.parentId = account.id
                sub.parentNickname = account.nickname
                sub.parentStatus = account.accountStatus
                sub.parentGameName = account.gameName
                result.add(JalsaZaItem(subUser = sub))
            }
        }
        return result
    }
}
