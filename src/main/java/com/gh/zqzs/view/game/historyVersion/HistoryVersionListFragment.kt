/*
 * Shows a game's list of past versions. When the base list creates the view model, the fragment
 * arguments supply the game id and a filter for it, plus a value kept in keyData. The adapter gets
 * this fragment and the page track. After the view is created, the key_switch argument decides
 * whether the switch view is shown.
 */
package com.gh.zqzs.view.game.historyVersion

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import com.gh.zqzs.common.annotation.Route
import app.databinding.FragmentHistoryVersionListBinding
import app.history.version.HistoryVersionAdapter
import app.history.version.HistoryVersionListViewModel
import app.model2.UpdateContent

@Route(container = "toolbar_container", path = "intent_history_version")
class HistoryVersionListFragment : BaseListFragment<UpdateContent, UpdateContent>() {

    lateinit var binding: FragmentHistoryVersionListBinding
    lateinit var mViewModel: HistoryVersionListViewModel

    /**
     * Only this class can set it, and it does so from the key_data argument. Other code holding
     * the fragment can read it.
     */
    var keyData = ""
        private set

    override fun provideContentView2(): View {
        binding = FragmentHistoryVersionListBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<UpdateContent> {
        return HistoryVersionAdapter(layoutInflater, this, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<UpdateContent, UpdateContent> {
        mViewModel = ViewModelProvider(this).get(HistoryVersionListViewModel::class.java)
        // requireArguments throws if the fragment was started without arguments. Missing keys fall
        // back to empty strings.
        mViewModel.setGameId(requireArguments().getString("key_id") ?: "")
        keyData = requireArguments().getString("key_data") ?: ""
        mViewModel.setFilter(requireArguments().getString("key_data_second") ?: "")
        return mViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("历史版本")

        // Only the exact string "on" shows the switch. Any other value, or a missing key, hides
        // it.
        if (requireArguments().getString("key_switch")=="on"){
            binding.switchView.visibility = View.VISIBLE
        }else{
            binding.switchView.visibility = View.GONE
        }

    }

}
