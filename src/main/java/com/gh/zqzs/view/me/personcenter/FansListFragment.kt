/*
 * Shows a paged list of either a user's fans or the users they follow, chosen by the "key_switch"
 * argument. createListViewModel reads the arguments into isFansList and userId and passes both to
 * the view model before returning it. createListAdapter reads mViewModel, so it relies on
 * createListViewModel having run first. The same flag and id later pick the title and the
 * empty-state text.
 */
package com.gh.zqzs.view.me.personcenter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Fans
import personalhome.FansListAdapter
import personalhome.FansListViewModel
import account.session.SessionManager
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils

@Route(container = "toolbar_container", path = "intent_fans")
class FansListFragment : BaseListFragment<Fans, Fans>() {

    lateinit var mViewModel: FansListViewModel
    lateinit var adapter: FansListAdapter
    private var isFansList = false
    private var userId = ""

    override fun createListAdapter(): BaseListAdapter<Fans> {
        adapter = FansListAdapter(this, mViewModel, pageTrack)
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<Fans, Fans> {
        // The same "key_switch" flag feeds setFansList and picks the title and the
        // empty-state text.
        isFansList = requireArguments().getBoolean("key_switch")
        mViewModel = ViewModelProvider(this).get(FansListViewModel::class.java)
        // A missing "key_id" becomes an empty string rather than null, so the lateinit-free
        // comparisons below never see null.
        userId = requireArguments().getString("key_id") ?: ""
        mViewModel.setUserId(userId)
        mViewModel.setFansList(isFansList)
        return mViewModel
    }

    override fun showNoContentState() {
        if (isFansList)
            // Comparing with the logged-in user's id picks the first-person text or the "_he"
            // variant. For example, the fans list of another user with no fans shows no_fans_he.
            if (userId == SessionManager.userInfo.userId)
                errorTv.text = getText(R.string.no_fans)
            else
                errorTv.text = getText(R.string.no_fans_he)
        else {
            if (userId == SessionManager.userInfo.userId)
                errorTv.text = getText(R.string.no_follow)
            else
                errorTv.text = getText(R.string.no_follow_he)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addItemDecoration(
                SpacingItemDecoration(
                        left = DisplayUtils.dipToPx(10f)))
        // "key_data" becomes the prefix of the title; if it is missing, the title is only the
        // suffix.
        val data = requireArguments().getString("key_data") ?: ""
        if (isFansList) {
            setTitle(data + "的粉丝")
        } else {
            setTitle(data + "的关注")
        }
    }
}
