/*
 * Shows the paged notification list, plugging NotificationViewModel in as the data source and
 * NotificationAdapter as the row binder into the base list fragment.
 */
package notification

import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Notification
import com.beieryouxi.zqshouyou.R

class NotificationFragment : BaseListFragment<Notification, Notification>() {

    private lateinit var viewModel: NotificationViewModel

    private lateinit var adapter: NotificationAdapter

    override fun createListAdapter(): BaseListAdapter<Notification> {
        // The adapter receives viewModel, so createListViewModel must have run first; reading the
        // lateinit field earlier throws.
        adapter = NotificationAdapter(requireContext(), viewModel, pageTrack)
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<Notification, Notification> {
        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        return viewModel
    }

    override fun showNoContentState() {
        // The empty state puts the no-message icon and text on the shared error view.
        errorTv.setCompoundDrawables(null, loadErrorDrawable(R.drawable.ic_no_message), null, null)
        errorTv.text = getString(R.string.no_receive_message)
    }

    override fun reload() {
        // Clears the rows already shown before handing off to the base reload, so old items do not
        // stay on screen while the new load runs.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        super.reload()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
