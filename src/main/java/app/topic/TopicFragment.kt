/*
 * Hosts the topic game list. createListViewModel reads the topic id, name, tab and key data from
 * the arguments and copies them into a TopicViewModel, and createListAdapter builds a
 * TopicItemAdapter from that same model. Because mViewModel is lateinit, the base fragment must
 * call createListViewModel before createListAdapter. Inside a ToolbarActivity with a named topic,
 * the toolbar shows a search and download menu, and clicks on that menu reach onBindView.
 */
package app.topic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.IconWallItemListData
import app.search.SearchHintManager
import app.util.EventTracker2
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.ToolbarActivity

class TopicFragment : BaseListFragment<Game, IconWallItemListData>() {

    private lateinit var mViewModel: TopicViewModel
    private var topicId = ""
    private var topicName = ""
    private var topicTab = ""
    private var keyData: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a topic name, the title and menu are left unset.
        if (context is ToolbarActivity) {
            if (!topicName.isBlank()) {
                setTitle(topicName)
                setToolbarVisibility(R.layout.layout_menu_search_and_download)
            }
        }
    }

    override fun createListAdapter(): BaseListAdapter<IconWallItemListData> {
        return TopicItemAdapter(this, mViewModel, pageTrack, topicTab)
    }

    override fun createListViewModel(): BaseListViewModel<Game, IconWallItemListData> {
        topicId = arguments?.getString(KEY_TOPIC_ID) ?: ""
        topicName = arguments?.getString(KEY_TOPIC_NAME) ?: ""
        // Unlike the other arguments, this one has no fallback. When it is absent it stays null,
        // which tells TopicViewModel to load the topic header.
        keyData = arguments?.getString("key_data")
        topicTab = arguments?.getString(KEY_TOPIC_TAB) ?: ""
        mViewModel = ViewModelProvider(this).get(TopicViewModel::class.java).apply {
            topicName = this@TopicFragment.topicName
            topicId = this@TopicFragment.topicId
            keyData = this@TopicFragment.keyData
        }
        return mViewModel
    }

    override fun onBindView(v: View) {
        // Both menu targets get the same toolbar track path, built from the view model's topic
        // name.
        val pageTrack = this.pageTrack.append("专题详情[${mViewModel.topicName}]-工具栏")
        when (v.id) {
            R.id.menu_download -> {
                IntentRouter2.openDownload(requireContext(), pageTrack)
            }

            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), pageTrack)
                EventTracker2.trackEvent(
                    "click_enter_search_page_event",
                    "位置",
                    "专题详情${getString(R.string.page)}"
                )
            }
        }
    }

    companion object {
        private const val KEY_TOPIC_ID = "topic_id"
        private const val KEY_TOPIC_NAME = "topic_name"
        private const val KEY_TOPIC_TAB = "key_topic_tab"
    }
}
