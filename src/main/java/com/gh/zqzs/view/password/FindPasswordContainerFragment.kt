package com.gh.zqzs.view.password

import android.os.Bundle
import android.view.View
import app.findpassword.steps.FindPasswordStepOneFragment
import app.ui.LoadingFragment
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import navigation.BackHandler

/**
 * Hosts the four find-password steps as children; each later step goes on the back stack, so back
 * returns to the step before.
 */
@Route(container = "toolbar_container", path = "intent_find_password")
class FindPasswordContainerFragment : LoadingFragment(), BackHandler {

    override fun provideContentView2(): View? {
        return inflateLayout(R.layout.fragment_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content_container, FindPasswordStepOneFragment())
                .commit()
        }
    }

    fun showFragment(fragment: LoadingFragment) {
        showStep(fragment)
    }

    fun showStep(fragment: LoadingFragment) {
        childFragmentManager.beginTransaction()
            .add(R.id.content_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Takes a finished step off the back stack, so back skips it. */
    fun removeStep(fragment: LoadingFragment) {
        if (childFragmentManager.fragments.lastOrNull() === fragment) {
            childFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed(): Boolean {
        val current = childFragmentManager.fragments.lastOrNull()
        return current is BackHandler && current.onBackPressed()
    }
}
