/*
 * Hosts the account-deletion flow in a toolbar page. onCreate sets the title, calls refresh and
 * places a DeleteUserFragment into content_container. addContentFragment stacks later steps on top
 * of it, each with a back-stack entry. Back presses go to the topmost child when that child is a
 * BackHandler.
 */
package com.gh.zqzs.view.me.personalcenter.deleteuser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.deleteuser.DeleteUserFragment
import navigation.BackHandler
import app.ui.LoadingFragment
import app.ui.PageFragment

@Route(container = "toolbar_container",
        path = "intent_delete_user", needLogin = true)
class DeleteUserContainerFragment : PageFragment(), BackHandler {

    override fun provideContentView2(): View? {
        return inflateLayout(R.layout.fragment_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("申请注销指趣账号")
        refresh()
        childFragmentManager.commit {
            replace(R.id.content_container, DeleteUserFragment())
        }
    }

    fun addContentFragment(fragment: LoadingFragment) {
        childFragmentManager.commit {
            add(R.id.content_container, fragment)
            addToBackStack(null)
        }
    }

    override fun onBackPressed(): Boolean {
        // lastOrNull is the most recently added child. A child that is not a BackHandler yields
        // null, and an empty child list does too; either case falls through to false.
        return childFragmentManager.fragments.lastOrNull()
                ?.let { if (it is BackHandler) it.onBackPressed() else null }
                ?: false
    }
}
