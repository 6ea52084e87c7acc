/*
 * Shows the paged game list for one voucher and restarts it whenever a refresh event arrives on
 * RxBus carrying a keyword. The voucher id comes from the arguments set by newInstance and is
 * copied into the view model when the base fragment asks for it. On each event the keyword is
 * written into both adapter and view model, then the list is cleared and reloaded. The event
 * subscription lives from onViewCreated until onDestroyView.
 */
package app.voucher2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import com.beieryouxi.zqshouyou.R
import app.event.EventMessage
import app.event.RxBus
import io.reactivex.disposables.Disposable

class VoucherListFragment : BaseListFragment<Game, Game>() {

    /**
     * Both lateinit fields are set only in the create methods the base fragment calls, and
     * onDataLoaded and the event handler assume that already happened.
     */
    private lateinit var viewModel: VoucherListViewModel
    private lateinit var adapter: VoucherAdapter
    private var refreshDisposable: Disposable? = null

    override fun createListAdapter(): BaseListAdapter<Game> {
        adapter = VoucherAdapter(requireContext())
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        viewModel = ViewModelProvider(this)[VoucherListViewModel::class.java]
        // Missing arguments or a missing key leave the id empty.
        viewModel.voucherId = arguments?.getString(extraVoucherIdKey) ?: ""
        return viewModel
    }

    override fun showNoContentState() {
        val drawable = loadErrorDrawable(R.drawable.ic_not_found_contnet).apply {
            // Bounds are 80% of the drawable's minimum size, e.g. 100 by 60 gives 80 by 48;
            // setCompoundDrawables uses bounds as given.
            setBounds(0, 0, (minimumWidth * 0.8).toInt(), (minimumHeight * 0.8).toInt())
        }
        errorTv.setCompoundDrawables(null, drawable, null, null)
        errorTv.text = getString(R.string.no_related_games_found)
    }

    override fun onDataLoaded() {
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setBackgroundResource(R.drawable.bg_fafbfc_6dp)
        refreshDisposable = RxBus.toObservable(EventMessage.EventAction.ACTION_REFRESH, EventMessage::class.java)
                .subscribe {
                    // The payload is turned into text by string templating, so a null payload
                    // becomes the word "null".
                    adapter.keyword = "${it.data}"
                    viewModel.keyword = "${it.data}"
                    // Old rows are cleared first so they do not stay visible while results for the
                    // new keyword load.
                    adapter.setData(arrayListOf())
                    startLoading()
                    reload()
                }
    }

    override fun onDestroyView() {
        // Disposed before the view is torn down so no event reaches the adapter afterwards.
        refreshDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        var voucherId = ""
        val extraVoucherIdKey = "EXTRA_VOUCHER_ID"

        fun newInstance(voucherId: String): VoucherListFragment {
            val fragment = VoucherListFragment()
            fragment.arguments = bundleOf(extraVoucherIdKey to voucherId)
            return fragment
        }

        fun broadcastVoucherId(id: String) {
            // Stores the id and posts it as a refresh event, whose receivers treat the payload as
            // the search keyword.
            voucherId = id
            RxBus.post(EventMessage.EventAction.ACTION_REFRESH, id)
        }
    }
}
