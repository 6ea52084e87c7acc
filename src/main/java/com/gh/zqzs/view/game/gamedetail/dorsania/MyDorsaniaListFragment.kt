/*
 * Shows a list of Dorsania items through BaseListFragment, which gets its adapter and view model
 * from the two factory overrides. On creation it checks the session and, if no one is logged in,
 * shows a toast and opens the login screen, then sets the toolbar title once the view exists.
 */
package com.gh.zqzs.view.game.gamedetail.dorsania

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.Dorsania
import dorsania.DorsaniaAdapter2
import dorsania.DorsaniaListViewModel
import account.session.SessionManager
import app.util.IntentRouter2
import app.util.ToastUtils

@Route(
    container = "toolbar_container",
    path = "intent_my_dorsania"
)
class MyDorsaniaListFragment : BaseListFragment<Dorsania, Dorsania>() {

    override fun createListAdapter(): BaseListAdapter<Dorsania> {
        return DorsaniaAdapter2(pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Dorsania, Dorsania> {
        // Passing this fragment as owner scopes the view model to it, so the same instance is
        // returned while the fragment lives.
        return ViewModelProvider(this).get(DorsaniaListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is not closed here, so list setup continues even while the login screen
        // opens.
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showToast(getString(R.string.need_login))
            IntentRouter2.openLogin(context)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("我的礼包")
    }
}
