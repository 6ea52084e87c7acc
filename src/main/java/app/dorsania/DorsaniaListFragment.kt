/*
 * Shows a paged list of Dorsania items, with the adapter and search bar chosen from the "key_data"
 * argument. The same type string goes to DorsaniaViewModel as its filter, so the list it loads
 * always matches the adapter and search UI picked here. Submitting a search stores the typed text
 * as the view model's game type and reloads. When request 293 returns RESULT_OK, the item at
 * position is marked "used" and only that row is redrawn.
 */
package app.dorsania

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentDorsaniaBinding
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.EventTracker2
import com.gh.zqzs.data.Dorsania

class DorsaniaListFragment : BaseListFragment<Dorsania, Dorsania>() {
    private lateinit var mViewModel: DorsaniaViewModel
    /**
     * Index into listAdapter.items that a request-293 result updates, so it must still point at
     * the same item when the result arrives.
     */
    var position: Int = 0

    //礼包分类
    private var type = ""

    companion object {}

    lateinit var binding: FragmentDorsaniaBinding
    override fun provideContentView2(): View {
        binding = FragmentDorsaniaBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Relies on createListViewModel having run first: it sets type and mViewModel, and without the
     * type the "time" list would get DorsaniaAdapter.
     */
    override fun createListAdapter() = run {
        if (type == "time") {
            DorsaniaAdapter2(this, mViewModel)
        } else {
            DorsaniaAdapter(this, mViewModel)
        }

    }


    override fun createListViewModel(): BaseListViewModel<Dorsania, Dorsania> {
        // "key_data" picks the list. "time" uses DorsaniaAdapter2 and hides the search bar; any other
        // value shows search.
        type = requireArguments().getString("key_data") ?: ""
        mViewModel = ViewModelProvider(this).get(DorsaniaViewModel::class.java)
        mViewModel.setFilter(type)
        return mViewModel

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // The status is changed on the existing item in place, and notifyItemChanged rebinds
            // just that row rather than reloading the list.
            if (requestCode == 293) {
                val list = listAdapter.items
                val item = list[position]
                item.status = "used"
                listAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (type == "time") {
            binding.searchBar.setVisibility(View.GONE)
        } else {
            binding.searchBar.setVisibility(View.VISIBLE)
            // Only the IME search action is consumed; returning false for any other action leaves
            // it to default handling.
            binding.searchInput.setOnEditorActionListener { _, i, _ ->
                return@setOnEditorActionListener if (i == EditorInfo.IME_ACTION_SEARCH) {
                    EventTracker2.trackEvent("dorsania_center_click", "搜索关键词", binding.searchInput.getText().toString())
                    mViewModel.setGameType(binding.searchInput.getText().toString());
                    reload()
                    true
                } else {
                    false
                }
            }
            // Focus moves to focusHolder so the search input does not start out focused when the
            // list opens.
            binding.searchInput.clearFocus()
            binding.listLayout.focusHolder.requestFocus()
        }


        // ui相关
        recyclerView.addItemDecoration(SpacingItemDecoration(top = DisplayUtils.dipToPxWithContext(context, 1.0f), noFirstSpacing = true))
    }


}
