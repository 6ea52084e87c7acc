/*
 * Shows a paged list of rebate activity info on the shared list fragment base, with
 * RebateListAdapter for rows and a fragment-scoped RebateApplyHistoryViewModel for data. Login
 * status is checked at several points: on creation a logged-out user gets a toast and is sent to
 * login, each resume enables pull-to-refresh only when logged in, and an empty list offers a login
 * button while logged out.
 */
package com.gh.zqzs.view.rebate

import app.util.IntentRouter2
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.game.rebate.RebateApplyHistory
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import account.session.SessionManager
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.ToastUtils
import app.rebate2.RebateListAdapter
import app.rebate2.RebateApplyHistoryViewModel

@Route(container = "toolbar_container", needLogin = true, path = "intent_rebate_list")
class RebateListFragment : BaseListFragment<RebateApplyHistory, RebateActiviteInfo>() {
    override fun provideContentView2(): View {
        return inflateLayout(R.layout.fragment_rebate_list)
    }

    override fun createListAdapter(): BaseListAdapter<RebateActiviteInfo> {
        return RebateListAdapter(this)
    }

    override fun createListViewModel(): BaseListViewModel<RebateApplyHistory, RebateActiviteInfo> {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment lives.
        return ViewModelProvider(this)[RebateApplyHistoryViewModel::class.java]
    }

    override fun showNoContentState() {
        super.showNoContentState()
        if (!SessionManager.isLoggedIn()) {
            // 数据为空且未登录时，显示登录按钮
            setErrorButton(getString(R.string.fragment_rebate_list_btn_login)) { onLoginButtonClick(it) }
        }
    }

    private fun onLoginButtonClick(view: View) {
        IntentRouter2.openLogin(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This does not stop the fragment, which still builds its view behind the login screen.
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showLongToast(getString(R.string.need_login))
            IntentRouter2.openLogin(context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from login turns refresh on.
        swipeRefresh.isEnabled = SessionManager.isLoggedIn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.fragment_rebate_list_title))

        recyclerView.setBackgroundResource(R.color.color_f8f9fa)
        recyclerView.addItemDecoration(SpacingItemDecoration(top = DisplayUtils.dp2px(context, 12f)))
    }
}
