/*
 * Shown for tabs that HomeTabContainerFragment cannot map; its one action opens settings through
 * IntentRouter2.openSetting when tv_update is tapped.
 */
package home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.LoadingFragment
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R

class UpdateTipsFragment : LoadingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_update).setOnClickListener { onUpdateClick(this, it) }
    }

    override fun provideContentView2(): View {
        return inflateLayout(R.layout.fragment_update_tips)
    }

    companion object {
        private fun onUpdateClick(fragment: UpdateTipsFragment, view: View) {
            // requireContext throws if the fragment is already detached when the click arrives.
            IntentRouter2.openSetting(fragment.requireContext(), true)
        }
    }
}
