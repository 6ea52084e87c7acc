/*
 * Shows the overall server opening list as a paged list fragment. The list kind is read from the
 * key_data argument and defaults to opening. createListViewModel sets the type and view model that
 * createListAdapter reads, so it must run first or the lateinit access throws.
 */
package app.vellevan

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.GameServer
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils

class VellevanFragment : BaseListFragment<GameServer, GameServer>() {
    private lateinit var type: String
    private lateinit var viewModel: VellevanListViewModel

    override fun provideContentView2(): View? {
        return inflateLayout(R.layout.fragment_vellevan_list)
    }

    override fun getDefaultTitle(): String {
        return "开服表"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds 1dp of bottom spacing under each row, converted to pixels for this context.
        recyclerView.addItemDecoration(SpacingItemDecoration(bottom = DisplayUtils.dipToPxWithContext(context, 1f)))
    }

    override fun createListAdapter(): BaseListAdapter<GameServer> {
        return VellevanListAdapter(this@VellevanFragment, viewModel, type, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<GameServer, GameServer> {
        type = arguments?.getString("key_data") ?: "opening"
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives.
        viewModel = ViewModelProvider(this)[VellevanListViewModel::class.java]
        viewModel.type = (type)
        return viewModel
    }
}
