/*
 * Shows the message list by handing BaseListFragment a MessageAdapter and a MessageViewModel, and
 * swaps in a no-message icon and text for an empty list.
 */
package app.message

import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Message
import com.beieryouxi.zqshouyou.R

class MessageFragment : BaseListFragment<Message, Message>() {

    private lateinit var viewModel: MessageViewModel

    override fun createListAdapter(): BaseListAdapter<Message> {
        return MessageAdapter(requireContext(), pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Message, Message> {
        // ViewModelProvider scopes the model to this fragment, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        return viewModel
    }

    override fun showNoContentState() {
        this.errorTv.setCompoundDrawables(null, loadErrorDrawable(R.drawable.ic_no_message), null, null)
        this.errorTv.text = getString(R.string.no_receive_message)
    }
}
