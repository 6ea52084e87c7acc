/*
 * Lists the games a voucher can be used on, with an optional keyword search. The voucher id from
 * the fragment arguments becomes the paging view model's category when the base list asks for its
 * view model. Each edit in the search box sends the keyword to both the view model and the adapter
 * and then reloads the list. After each load, onDataLoaded decides from the list size and the
 * current keyword whether the search box stays visible.
 */
package com.gh.zqzs.view.game.gamedetail.voucher

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.FragmentSearchUsableGameBinding
import app.widget.SimpleTextWatcher
import app.model2.SimplifyGameEntity
import app.ui.voucher.SearchResultAdapter
import app.ui.voucher.VoucherPagingViewModel

@Route(container = "toolbar_container", path = "intent_search_usable_game")
class SearchUsableGameFragment : BaseListFragment<SimplifyGameEntity, SimplifyGameEntity>() {

    lateinit var binding: FragmentSearchUsableGameBinding
    private lateinit var mViewModel: VoucherPagingViewModel
    private lateinit var mAdapter: SearchResultAdapter

    /**
     * Holds the last text read from the search box. onDataLoaded checks it, so a keyword that
     * narrows the list to 10 or fewer items does not hide the box the user is typing in.
     */
    private var searchText = ""

    override fun provideContentView2(): View {
        binding = FragmentSearchUsableGameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<SimplifyGameEntity> {
        mAdapter = SearchResultAdapter()
        return mAdapter
    }

    override fun createListViewModel(): BaseListViewModel<SimplifyGameEntity, SimplifyGameEntity> {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        mViewModel = ViewModelProvider(this).get(VoucherPagingViewModel::class.java)
        // A missing voucher id argument falls back to an empty string instead of null.
        mViewModel.setCategory(arguments?.getString("key_voucher_id") ?: "")
        return mViewModel
    }

    override fun onDataLoaded() {
        // The search box is shown when the loaded list has more than 10 items or a keyword is
        // entered. Otherwise it is hidden.
        if (mViewModel.listData.value.orEmpty().size > 10 || searchText.isNotEmpty()) {
            binding.etSearch.visibility = View.VISIBLE
        } else{
            binding.etSearch.visibility = View.GONE
        }
    }

    private fun clearSearchText(v: View) {
        // Clearing the Editable fires afterTextChanged below, which resets the keyword to empty
        // and reloads the full list.
        binding.etSearch.text.clear()
        binding.ivClearInput.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.voucher_applicable_games))

        binding.ivClearInput.setOnClickListener {
            clearSearchText(it)
        }
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // The keyword is pushed to both the view model and the adapter before reload, so
                // they agree on the same text.
                searchText = binding.etSearch.text.toString()
                mViewModel.setKeyword(searchText)
                mAdapter.setKeyword(searchText)
                // isBlank differs from the isNotEmpty check in onDataLoaded: a keyword of only
                // spaces hides the clear button but still keeps the search box visible and is
                // still sent as the keyword.
                if (searchText.isBlank()) {
                    binding.ivClearInput.visibility = View.GONE
                } else {
                    binding.ivClearInput.visibility = View.VISIBLE
                }
                // Runs on every text change, so each keystroke starts a new load.
                reload()
            }
        })
    }
}
