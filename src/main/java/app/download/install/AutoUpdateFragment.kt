/*
 * Shows installed games for update handling inside a parent download screen, feeding a
 * RecyclerView adapter from a GameUpdateViewModel that also watches package events. The view model
 * is built in onCreate, before the view exists. Its three LiveData streams drive the empty state,
 * the row order, the parent's red dot and an install guide overlay. When the parent's current page
 * is 1, the updatable game ids are saved to preferences as JSON and an update check starts, at
 * most once per fragment instance.
 */
package app.download.install

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentAutoUpdateBinding
import app.model2.Game
import app.ui.LoadingFragment
import app.ui.SpacingItemDecoration
import app.util.findActivity
import app.util.DisplayUtils
import app.util.IntentRouter2
import com.gh.zqzs.view.download.DownloadFragment
import com.google.gson.Gson
import gamedetail.InstallGuideBean
import java.util.Collections
import app.util.PrefsUtils
import download.DownloadManager
import app.download.install.InstalledGameAdapter as AutoUpdateAdapter

class AutoUpdateFragment : LoadingFragment() {

    lateinit var binding: FragmentAutoUpdateBinding

    private lateinit var viewModel: GameUpdateViewModel

    private lateinit var adapter: AutoUpdateAdapter

    override fun provideContentView2(): View {
        binding = FragmentAutoUpdateBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Must be called before the fragment is created, since onCreate reads this argument through
     * requireArguments, which throws when no arguments were set.
     */
    fun setAutoUpdateId(gameId: String): AutoUpdateFragment {
        val args = Bundle()
        args.putString("auto_update_id", gameId)
        arguments = args
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GameUpdateViewModel::class.java)
        viewModel.observePackageEvents()
        val autoUpdateId = requireArguments().getString("auto_update_id")
        adapter = AutoUpdateAdapter(viewModel, this, autoUpdateId, pageTrack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listLayout.swipeRefresh.isEnabled = false
        binding.listLayout.recyclerView.adapter = adapter
        binding.listLayout.recyclerView.layoutManager = LinearLayoutManager(context)
        // Only the first row gets the 8dp top spacing, converted to pixels with the fragment's
        // context.
        binding.listLayout.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                firstOnly = true,
                top = DisplayUtils.dipToPxWithContext(context, 8f)
            )
        )
        viewModel.hasUpdateLiveData.observe(viewLifecycleOwner) { newUpdate: Boolean ->
            onAutoUpdateChanged(
                newUpdate
            )
        }
        viewModel.updateGamesLiveData.observe(viewLifecycleOwner) { games: List<Game>? ->
            onUpdateListChanged(
                games
            )
        }
        viewModel.installGuideLiveData.observe(viewLifecycleOwner) { installGuideResponse: InstallGuideBean ->
            showInstallGuide(
                installGuideResponse
            )
        }
    }

    /**
     * Set once and never cleared, so the id list is saved and the update check started at most
     * once for this instance, even if the update flag fires again.
     */
    private var updateListSaved = false
    fun submitUpdateList() {
        // The view model only exists once onCreate has run
        if (!::viewModel.isInitialized) {
            return
        }
        // An empty id list saves nothing and leaves the flag unset, so a later call can still save
        // once ids appear.
        if (viewModel.updatableGameIds.isNotEmpty() && !updateListSaved) {
            updateListSaved = true
            val gson = Gson()
            PrefsUtils.putString2("sp_key_update_list", gson.toJson(viewModel.updatableGameIds))
            DownloadManager.startUpdateCheck()
        }
    }

    /**
     * Does nothing unless hosted in a DownloadFragment. When its current page is 1 the list is
     * submitted and the red dot is left as it is; otherwise the dot follows newUpdate.
     */
    private fun onAutoUpdateChanged(newUpdate: Boolean) {
        val fragment = parentFragment
        if (fragment is DownloadFragment) {
            if (fragment.currentPage == 1) {
                submitUpdateList()
            } else {
                fragment.setInstalledRedDotVisible(newUpdate)
            }
        }
    }

    private fun onUpdateListChanged(games: List<Game>?) {
        // A null list is ignored, leaving the previous rows and empty state on screen.
        if (games == null) {
            return
        }
        if (games.isEmpty()) {
            binding.listLayout.emptyLayout.emptyImage.visibility = View.VISIBLE
            binding.listLayout.emptyLayout.emptyButton.visibility = View.VISIBLE
            binding.listLayout.emptyLayout.emptyButton.text = "去首页逛逛"
            binding.listLayout.emptyLayout.emptyButton.setOnClickListener { view: View ->
                onGoHomeClick(
                    view
                )
            }
            binding.listLayout.emptyLayout.emptyText.text = "暂无已安装的游戏"
        } else {
            binding.listLayout.emptyLayout.emptyImage.visibility = View.GONE
            binding.listLayout.emptyLayout.emptyButton.visibility = View.GONE
            binding.listLayout.emptyLayout.emptyText.text = ""
        }
        // The adapter receives a new mutable copy, but when sorting applies, the list from the
        // LiveData is itself reordered first.
        adapter.games = (if (viewModel.isHasNewUpdate) sortUpdateList(games) else games).toMutableList()
        adapter.notifyDataSetChanged()
    }

    private fun onGoHomeClick(view: View) {
        IntentRouter2.openMain(context, "home")
    }

    private fun showInstallGuide(installGuideResponse: InstallGuideBean) {
        val decorView = context?.let { it.findActivity() }?.window?.decorView
        // Without an activity window whose decor view is a ViewGroup, the guide is skipped
        // silently.
        val group = decorView as? ViewGroup ?: return
        InstallGuideHelper.showInstallGuide(
            group, installGuideResponse
        ) { DisplayUtils.dipToPx(12f) }
    }

    /**
     * Sorts the given list in place. Rows whose installStatus is not "installed" come first,
     * newest apk updateTime first, with a missing apk counting as 0. Installed rows follow in
     * their previous order, because the sort is stable. For example, A (not installed, 200), C
     * (installed), B (not installed, 100) becomes A, B, C.
     */
    private fun sortUpdateList(games: List<Game>): List<Game> {
        Collections.sort(games) { g1: Game, g2: Game ->
            if (g1.installStatus != "installed" && g2.installStatus != "installed") {
                return@sort (g2.apk?.updateTime ?: 0L).compareTo(g1.apk?.updateTime ?: 0L)
            }
            return@sort if (g1.installStatus == "installed" && g2.installStatus != "installed") {
                1
            } else if (g1.installStatus != "installed" && g2.installStatus == "installed") {
                -1
            } else 0
        }
        return games
    }

    companion object
}
