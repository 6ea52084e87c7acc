/*
 * Shows a feedback menu of five rows, each opening the same feedback screen through
 * IntentRouter2.openBugFeedback with its own integer from 0 to 4. The binding is inflated in
 * provideContentView2 before onViewCreated runs. onViewCreated then sets the title, hides the two
 * game rows when the stored "sp_key_armour_mode" flag is true, and attaches the click listeners.
 * Each listener goes through a companion helper that reads the context from the fragment it is
 * given.
 */
package com.gh.zqzs.view.me.feedback

import android.os.Bundle
import android.view.View
import com.gh.zqzs.common.annotation.Route
import app.databinding.FeedbackBinding
import app.ui.PageFragment
import app.util.IntentRouter2
import app.util.PrefsUtils

@Route(container = "toolbar_container", needLogin = true, path = "intent_main_feed_back")
class MainFeedBackFragment : PageFragment() {

    /**
     * Assigned only in provideContentView2, so reading it before the content view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedbackBinding

    override fun provideContentView2(): View {
        binding = FeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Each row maps to a fixed code: app fault 0, app advise 1, game problem 2, game employ 3,
     * other 4.
     */
    fun bindClickListeners() {
        binding.itemAppFault.setOnClickListener {
            openAppFaultFeedback(this, it)
        }
        binding.itemAppAdvise.setOnClickListener {
            openAppSuggestFeedback(this, it)
        }
        binding.itemGameProblem.setOnClickListener {
            openGameProblemFeedback(this, it)
        }
        binding.itemGameEmploy.setOnClickListener {
            openGameCollectFeedback(this, it)
        }
        binding.itemOtherFeedback.setOnClickListener {
            openOtherFeedback(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("意见反馈")
        // When the flag is set, the two game rows are GONE; their listeners are still attached
        // below, but gone views take no taps.
        if (PrefsUtils.getBoolean2("sp_key_armour_mode")) {
            binding.itemGameProblem.visibility = View.GONE
            binding.itemGameEmploy.visibility = View.GONE
        }
        // Must run after the binding exists, which provideContentView2 guarantees by this point.
        bindClickListeners()
    }

    /**
     * These helpers live on the companion, which has no instance, so each one takes the fragment
     * as a parameter and passes fragment.context through as it is.
     */
    companion object {
        @JvmStatic
        private fun openAppFaultFeedback(fragment: MainFeedBackFragment, view: View) {

            IntentRouter2.openBugFeedback(
                fragment.context,
                0

            )

        }

        @JvmStatic
        private fun openAppSuggestFeedback(fragment: MainFeedBackFragment, view: View) {

            IntentRouter2.openBugFeedback(
                fragment.context,
                1

            )

        }

        @JvmStatic
        private fun openGameProblemFeedback(fragment: MainFeedBackFragment, view: View) {

            IntentRouter2.openBugFeedback(
                fragment.context,
                2

            )

        }

        @JvmStatic
        private fun openGameCollectFeedback(fragment: MainFeedBackFragment, view: View) {

            IntentRouter2.openBugFeedback(
                fragment.context,
                3

            )

        }

        @JvmStatic
        private fun openOtherFeedback(fragment: MainFeedBackFragment, view: View) {

            IntentRouter2.openBugFeedback(
                fragment.context,
                4

            )

        }
    }
}
