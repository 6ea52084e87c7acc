/*
 * Shows a list of AmwayWallEntity items filtered by the "comment_id" argument, titled 安利墙, with a
 * button that opens the game search for adding an entry. The view model is created in
 * createListViewModel and passed to the adapter, so the adapter factory depends on the view model
 * already existing.
 */
package com.gh.zqzs.view.game.amwayWall

import amwaywall.AmwayWallAdapter
import amwaywall.AmwayWallListViewModel
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentAmwayWallListBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.AmwayWallEntity
import app.util.IntentRouter2
import com.gh.zqzs.common.annotation.Route

@Route(container = "toolbar_container", path = "intent_amway_wall")
class AmwayWallListFragment : BaseListFragment<AmwayWallEntity, AmwayWallEntity>() {
    private lateinit var viewModel: AmwayWallListViewModel
    private lateinit var binding: FragmentAmwayWallListBinding
    /**
     * Sets binding, which onViewCreated later reads for the rules button.
     */
    override fun provideContentView2(): View {
        binding = FragmentAmwayWallListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reads the lateinit viewModel, so createListViewModel must have run first or this access
     * throws.
     */
    override fun createListAdapter(): BaseListAdapter<AmwayWallEntity> = AmwayWallAdapter(viewModel, this, pageTrack)

    override fun createListViewModel(): BaseListViewModel<AmwayWallEntity, AmwayWallEntity> {
        viewModel = ViewModelProvider(this).get(AmwayWallListViewModel::class.java)
        // A missing "comment_id" argument is passed on as an empty string.
        viewModel.setCommentId(arguments?.getString("comment_id") ?: "")
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("安利墙")

        binding.rulesButton.setOnClickListener {
            IntentRouter2.openSearchGameForAmway(context)
        }
    }

    /**
     * Exposes the base class's list view to other code.
     */
    fun getRecyclerView2() = recyclerView
}
