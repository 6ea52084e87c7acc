/*
 * Shows a paged list of vouchers filtered by a voucher type and sort key, and opens a voucher's
 * detail screen once its detail has been fetched. newInstance stores the type, sort key and badge
 * flag in the arguments, and createListViewModel copies them into the view model and the
 * showLeftBadge field. createListAdapter then hands that same view model and flag to the adapter.
 * onViewCreated observes the view model's detail LiveData, and each value delivered switches the
 * loading indicator off before either a toast or navigation.
 */
package app.voucher2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Voucher
import app.util.IntentRouter2
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R

class VoucherListFragment2 : BaseListFragment<Voucher, Voucher>() {

    private lateinit var mViewModel: VoucherListViewModel2
    private var showLeftBadge = true

    override fun createListViewModel(): BaseListViewModel<Voucher, Voucher> {
        mViewModel = ViewModelProvider(this).get(VoucherListViewModel2::class.java)

        mViewModel.run {
            setVoucherType(arguments?.getString(EXTRA_VOUCHER_TYPE) ?: "")
            setSortKey(arguments?.getString(EXTRA_SORT_KEY) ?: "")
        }

        // The current field value (true) is used when there are no arguments or the key is absent.
        showLeftBadge = arguments?.getBoolean(EXTRA_SHOW_LEFT_BADGE, showLeftBadge) ?: showLeftBadge
        return mViewModel
    }

    override fun createListAdapter(): BaseListAdapter<Voucher> {
        // mViewModel is lateinit, so createListViewModel must already have run; otherwise this
        // access throws.
        return VoucherAdapter2(requireContext(), mViewModel, this, showLeftBadge)
    }

    fun showLoading2() {
        loadingView.setLoading(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setBackgroundResource(R.color.color_f8f9fa)

        // Bound to viewLifecycleOwner so the observer is removed together with the fragment's
        // view.
        mViewModel.getVoucherData().observe(viewLifecycleOwner) {
            onVoucherLoaded(it)
        }
    }

    private fun onVoucherLoaded(voucher: Voucher?) {
        loadingView.setLoading(false)
        // The view model posts null when the detail request fails.
        if (voucher == null) {
            ToastUtils.show("获取代金券详情失败")
        } else {
            IntentRouter2.openVoucherDetail(context, voucher)
        }
    }

    companion object {
        private const val EXTRA_VOUCHER_TYPE = "EXTRA_VOUCHER_TYPE"
        private const val EXTRA_SORT_KEY = "EXTRA_SORT_KEY"
        private const val EXTRA_SHOW_LEFT_BADGE = "EXTRA_SHOW_LEFT_BADGE"

        fun newInstance(voucherType: String, sortKey: String? = null, showLeftBadge: Boolean = true): VoucherListFragment2 {
            val fragment = VoucherListFragment2()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_VOUCHER_TYPE, voucherType)
                // A null sort key is stored as an empty string, so the view model always receives
                // a non-null key.
                putString(EXTRA_SORT_KEY, sortKey ?: "")
                putBoolean(EXTRA_SHOW_LEFT_BADGE, showLeftBadge)
            }
            return fragment
        }
    }
}
