/*
 * Hosts one topic's detail page. It reads the topic id from its arguments and asks
 * TopicDetailViewModel to load the detail. When the detail arrives, it picks a child fragment
 * class by the topic's showType and swaps it into the content container. The two LiveData
 * observers switch the loading and error pieces, and a tap on the error view shows loading again
 * and reloads. The toolbar is built only after the detail loads, outside MainActivity, for show
 * types other than game and game_video; its download badge subscription lives in disposable until
 * onDestroy. contentType keeps the shown type so a back press can first leave fullscreen video.
 */
package com.gh.zqzs.view.game.topic

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jzvd.Jzvd
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.common.widget.ToolbarView
import com.gh.zqzs.view.MainActivity
import app.topic.TopicDetailViewModel
import app.topic.TopicFragment
import topic.detail.TopicDetailFragment
import app.model2.Topic
import app.databinding.FragmentTopicContainerBinding
import app.util.EventTracker2
import app.util.IntentRouter2
import app.search.SearchHintManager
import app.ui.PageFragment
import track.BaseScreenFragment
import navigation.BackHandler
import io.reactivex.disposables.Disposable

@Route(path = "intent_topic_container", container = "router_container")
class TopicContainerFragment : BaseScreenFragment(), View.OnClickListener, BackHandler {

    lateinit var binding: FragmentTopicContainerBinding
    private lateinit var viewModel: TopicDetailViewModel
    private var disposable: Disposable? = null
    private var targetFragment: Fragment? = null
    private var contentType = ""

    override fun provideContentView2(): View {
        binding = FragmentTopicContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The topic id is required: a fragment opened without a topic_id argument fails at
        // creation instead of showing an empty page.
        val topicId = arguments?.getString("topic_id")
                ?: throw IllegalStateException("Required value was null.")

        viewModel = ViewModelProvider(this).get(TopicDetailViewModel::class.java)
        viewModel.topicId = topicId
        // Loading starts before the observers below are attached; LiveData hands its latest value
        // to a new observer once the owner is active, so an early result is not lost.
        viewModel.loadDetail()

        // A non-null detail hides both status pieces, then builds the toolbar and the content; a
        // null value only hides them.
        viewModel.topicDetailLiveData.observe(this, Observer { data ->
            binding.pieceLoading.root.visibility = View.GONE
            binding.pieceError.root.visibility = View.GONE

            data?.let {
                // 只有在详情加载完才显示工具条
                setupToolbar(it)

                showContent(it)
            }
        })

        // Any change of the load state, whatever its value, is shown as a failure through the
        // error piece.
        viewModel.loadState.observe(this, Observer { _ ->
            binding.pieceLoading.root.visibility = View.GONE
            binding.pieceError.root.visibility = View.VISIBLE
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pieceError.root.setOnClickListener(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes this container's visibility hint to every child page; skipped before the fragment
        // is added, because the child fragment manager cannot be used then.
        if (isAdded && childFragmentManager.fragments.isNotEmpty()) {
            childFragmentManager.fragments.forEach {
                it.userVisibleHint = isVisibleToUser
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Only for game_video content: a fullscreen Jzvd player is shrunk first and true consumes
        // the back press; otherwise false lets the host handle back.
        if (contentType == "game_video") {
            val jzvd = Jzvd.CURRENT_JZVD
            // leave fullscreen video playback first
            if (jzvd != null && jzvd.screen == Jzvd.SCREEN_FULLSCREEN) {
                jzvd.gotoScreenNormal()
                return true
            }
        }
        return false
    }

    override fun onClick(view: View?) {
        // The tracking path is built for every click, the error retry included; the topic name
        // reads as null while no detail has loaded.
        val path = pageTrack.addPath("专题详情[${viewModel.topicDetailLiveData.value?.topicName}]-工具栏")
        when (view?.id) {
            R.id.menu_download -> IntentRouter2.openDownload(requireContext(), path)
            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), path)
                // add event tracking.

                EventTracker2.trackEvent(
                        "click_enter_search_page_event",
                        "位置",
                        "专题详情" + getString(R.string.page))
            }
            // Retry shows the loading piece; the observers above hide it again when the reload
            // delivers a detail or a load state.
            R.id.load_error_container -> {
                binding.pieceLoading.root.visibility = View.VISIBLE
                viewModel.loadDetail()
            }
        }
    }

    private fun setupToolbar(topic: Topic) {
        // Inside MainActivity the container's own toolbar is hidden entirely.
        if (requireActivity() is MainActivity) {
            binding.toolbarContainer.visibility = View.GONE
            return
        }

        val toolbarContainer = requireView().findViewById<View>(R.id.toolbar_container)

        if (topic.showType == "game" || topic.showType == "game_video") {
            toolbarContainer.visibility = View.GONE
            return
        } else {
            toolbarContainer.visibility = View.VISIBLE
        }

        val toolBar = requireView().findViewById<ToolbarView>(R.id.toolbar)
        toolBar.title = topic.topicName
        toolBar.inflateMenu(R.layout.layout_menu_search_and_download)
        toolBar.setOnMenuItemClickListener(this)
        toolBar.setNavigationOnClickListener { activity?.onBackPressed() }

        val downloadRedDot = requireView().findViewById<TextView>(R.id.download_red_dot)
        val downloadSmallRedDot = requireView().findViewById<View>(R.id.download_small_red_dot)
        // The returned subscription keeps the download badge up to date and is kept so onDestroy
        // can dispose it.
        disposable = ToolbarActivity.updateDownloadBadge(downloadRedDot, downloadSmallRedDot, true)
        // add event tracking.
        startManualTrackFragmentAppViewScreen(topic.topicName)
    }

    private fun showContent(topic: Topic) {
        // Stored for onBackPressed; a null showType becomes empty, which falls to the default
        // TopicFragment below.
        contentType = topic.showType ?: ""
        // For example "tab" picks the topic3 TopicDetailFragment, "game" and "game_video" share
        // the topic2 TopicFragment, and any unknown type gets TopicFragment.
        val clazz = when (topic.showType) {
            "vertical" -> TopicFragment::class.java
            "icon_wall" -> TopicDetailFragment::class.java
            "tab" -> app.topic3.TopicDetailFragment::class.java
            "game" -> app.topic2.TopicFragment::class.java
            "game_video" -> app.topic2.TopicFragment::class.java
            else -> TopicFragment::class.java
        }

        // The class name is also the tag, so a reload with the same showType replaces the
        // container with the same child instead of a new one.
        val fragment = findOrCreateFragment(clazz, createArguments(topic))
        childFragmentManager.beginTransaction()
                .replace(
                        R.id.content_container,
                        fragment,
                        clazz.name)
                .commit()
    }

    private fun createArguments(topic: Topic): Bundle {
        val bundle = Bundle()
        // Only id, name and sort type are passed down; null fields in the topic are stored as null
        // strings.
        bundle.putString("topic_id", topic.topicId)
        bundle.putString("topic_name", topic.topicName)
        bundle.putString("sort_type",topic.sortType)
        return bundle
    }

    private fun findOrCreateFragment(clazz: Class<out PageFragment>, bundle: Bundle): Fragment {
        // A child found by tag is reused; otherwise the class's no-argument constructor creates
        // one, and in both cases its arguments are replaced with the new bundle.
        val fragment = childFragmentManager.findFragmentByTag(clazz.name) ?: clazz.newInstance()
        targetFragment = fragment
        fragment.arguments = bundle
        return fragment
    }

    companion object
}
