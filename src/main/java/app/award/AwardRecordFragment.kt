/*
 * Hosts the award record list on top of BaseListFragment. The base class asks for a content view,
 * an adapter and a view model, and this class builds an AwardRecordAdapter and an
 * AwardRecordViewModel and keeps a reference to each. A tap on the action view is passed to
 * whatever listener was last given to setClickListener.
 */
package app.award

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentAwardRecordBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.ActivityAwardRecord

class AwardRecordFragment : BaseListFragment<ActivityAwardRecord, ActivityAwardRecord>() {

    lateinit var adapter: BaseListAdapter<ActivityAwardRecord>
    private lateinit var viewModel: AwardRecordViewModel
    private lateinit var binding: FragmentAwardRecordBinding
    private var clickListener: View.OnClickListener? = null

    override fun provideContentView2(): View {
        binding = FragmentAwardRecordBinding.inflate(layoutInflater)
        binding.actionView.setOnClickListener {
            // Passes the fragment's view, not the tapped action view. If no listener is set, the
            // tap does nothing.
            clickListener?.onClick(view)
        }
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<ActivityAwardRecord> {
        adapter = AwardRecordAdapter(layoutInflater)
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<ActivityAwardRecord, ActivityAwardRecord> {
        // ViewModelProvider(this) scopes the view model to this fragment, so repeated calls return
        // the same instance.
        viewModel = ViewModelProvider(this).get(AwardRecordViewModel::class.java)
        return viewModel
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

}
