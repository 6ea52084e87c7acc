/*
 * Shows the paged exchange-record list and opens a detail dialog when a row's detail button is
 * tapped. The base list fragment gets the adapter and view model through the two create methods,
 * which also keep them in lateinit fields. onViewCreated then observes the view model's position
 * LiveData and redraws that single row. The dialog's action is a DorsaniaDetailAction that reads
 * recordPageTrack from this fragment.
 */
package app.changegame3

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.changegame2.ChangeQuavaRiaOutlay
import app.gift.GiftCodeDialog
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.util.hideFragmentLoading
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.changeGame.record.GameInfo

class ChangeGameRecordFragment2 : BaseListFragment<ChangeQuavaRiaOutlay, ChangeQuavaRiaOutlay>(),
    ChangeGameAdapter.ItemClickListener {

    /**
     * Built on first read with getString, so it must only be read while the fragment is attached.
     */
    val recordPageTrack: PageTrack by lazy {
        PageTrack(
            getString(R.string.fragment_change_game_value_list_page_track)
        )
    }

    private lateinit var adapter: ChangeGameAdapter
    private lateinit var viewModel: ChangeGameRecordViewModel2


    /**
     * Does nothing unless the fragment has a context and the record carries both a game and a
     * Dorsania code.
     */
    override fun onItemClick(data: ChangeQuavaRiaOutlay, position: Int) {
        val context = getContext()
        if (context == null) {
            return
        }
        val info: GameInfo = data.game ?: return
        val code = data.dorsaniaCode ?: return

        val title = getString(
            R.string.fragment_exchange_change_game_dorsania_label_dorsania_detail
        )

        val dialog = GiftCodeDialog(
            title,
            info,
            code,
            data.subTitle,
            DorsaniaDetailAction(info, context, this)
        )
        dialog.show(context)
    }

    override fun createListAdapter(): BaseListAdapter<ChangeQuavaRiaOutlay> {
        adapter = ChangeGameAdapter(requireContext(), this)
        return adapter
    }

    override fun createListViewModel(): ChangeGameRecordViewModel2 {
        viewModel = ViewModelProvider(this).get(
            ChangeGameRecordViewModel2::class.java
        )
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit, so createListViewModel must already have run by this point or
        // this access throws.
        viewModel.positionLiveData.observe(getViewLifecycleOwner(), { position: Int? ->
            refreshItem(
                this,
                position
            )
        })
    }

    companion object {
        /**
         * Hides the fragment loading state, then redraws only the given row; a null position
         * throws at the !! check.
         */
        private fun refreshItem(fragment: ChangeGameRecordFragment2, position: Int?) {
            fragment.hideFragmentLoading()
            fragment.adapter.notifyItemChanged(position!!)
        }

    }
}
