/*
 * Shows the list of in-progress download tasks, backed by a DownloadViewModel scoped to this
 * fragment. onCreate creates the view model, starts its event subscriptions and builds the adapter
 * around it. onViewCreated wires the RecyclerView and observes three LiveData streams with the
 * view's lifecycle. Task lists toggle the empty state and replace the adapter's contents. The task
 * count goes to the parent DownloadFragment's red dot, and install guides are drawn as an overlay
 * on the activity window.
 */
package app.download.install

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentAutoUpdateBinding
import app.ui.LoadingFragment
import app.ui.SpacingItemDecoration
import app.util.findActivity
import app.util.DisplayUtils
import com.gh.zqzs.common.download.DownloadEntity
import com.gh.zqzs.view.download.DownloadFragment
import gamedetail.InstallGuideBean

class DownloadTaskFragment : LoadingFragment() {

    lateinit var binding: FragmentAutoUpdateBinding
    private lateinit var mAdapter: UpdateListAdapter
    private lateinit var mViewModel: DownloadViewModel

    /**
     * binding is assigned only as a side effect of inflation here, so code that touches it, such
     * as onViewCreated, must run after provideContentView2.
     */
    override fun provideContentView2(): View = FragmentAutoUpdateBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment, not to its view, so its list and subscriptions
        // outlive view recreation; refreshDownloads posts the first list as soon as
        // observePackageEvents is called.
        mViewModel = ViewModelProvider(this)[DownloadViewModel::class.java]
        mViewModel.observePackageEvents()
        mAdapter = UpdateListAdapter(mViewModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is off; the list changes only when the view model re-reads it after
        // package or download-list events.
        binding.listLayout.swipeRefresh.isEnabled = false
        binding.listLayout.recyclerView.adapter = mAdapter
        binding.listLayout.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.listLayout.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                firstOnly = true,
                top = DisplayUtils.dipToPxWithContext(context, 8f)
            )
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers below never touch a binding whose view is gone.
        mViewModel.downloadCountLiveData.observe(viewLifecycleOwner) { handleDownloadCount(it) }
        mViewModel.downloadsLiveData.observe(viewLifecycleOwner) { handleTaskList(it) }
        mViewModel.guideLiveData.observe(viewLifecycleOwner) { handleInstallGuide(it) }
    }

    /**
     * The safe cast drops the count when this fragment is not hosted inside a DownloadFragment.
     */
    private fun handleDownloadCount(count: Int) {
        (parentFragment as? DownloadFragment)?.setRedDotCount(count)
    }

    private fun handleTaskList(downloads: List<DownloadEntity>?) {
        // A null value is ignored and leaves whatever list is already shown.
        if (downloads == null) return
        if (downloads.isEmpty()) {
            binding.listLayout.emptyLayout.emptyContainer.visibility = View.VISIBLE
            binding.listLayout.emptyLayout.emptyText.text = "当前没有进行中的任务"
        } else {
            binding.listLayout.emptyLayout.emptyContainer.visibility = View.GONE
            binding.listLayout.emptyLayout.emptyButton.visibility = View.GONE
            binding.listLayout.emptyLayout.emptyText.text = ""
        }
        // The adapter gets its own mutable copy rather than the list posted by the view model, and
        // the whole list is redrawn.
        mAdapter.entities = ArrayList(downloads).toMutableList()
        mAdapter.notifyDataSetChanged()
    }

    private fun handleInstallGuide(installGuideBean: InstallGuideBean) {
        // Returns silently when the fragment has no context, no activity is found, or the window
        // has no decor view.
        val activity = context?.let { it.findActivity() } ?: return
        val rootView =
            activity.window?.decorView as? ViewGroup ?: return
        // The lambda gives 12dp of bottom padding and is only evaluated when the overlay is first
        // created.
        InstallGuideHelper.showInstallGuide(
            rootView,
            installGuideBean
        ) { DisplayUtils.dipToPx(12f) }
    }
}
