/*
 * Shows a game classification screen: a vertical tag list beside an area that holds one child
 * fragment at a time. The view model loads the classification data when observeWifiStatus runs.
 * The observer then sets the title, puts Choice and All tags in front as needed, opens the first
 * child and builds the CategoryAdapter. A tap on a tag goes through the adapter's callback into
 * switchFragment, which reuses the child tagged "choice" or "category" if one exists, hides every
 * child and shows or adds the target. currentFragment records the last child shown, so refreshList
 * and a double tap on the title reload that child.
 */
package com.gh.zqzs.view.game.classify.newClassify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.list.BaseListFragment
import com.gh.zqzs.common.widget.CheckableRelativeLayout
import com.gh.zqzs.data.NewClassify
import com.gh.zqzs.view.MainActivity
import app.ui.LoadingFragment
import app.ui.PageFragment
import app.classify.ClassifyFragment
import app.classify.ChoiceClassifyFragment
import app.classify.ClassifyDetailViewModel
import app.search.SearchHintManager
import app.util.EventTracker2
import app.util.IntentRouter2
import download.DownloadManager
import home.HomeTabContainerFragment

@Route(container = "toolbar_container", path = "intent_new_classify")
class ClassifyContainerFragment : PageFragment() {

    /**
     * Created in onCreate with this fragment as owner, so it outlives view recreation, and its
     * mData is observed again for each new view.
     */
    lateinit var mViewModel: ClassifyDetailViewModel

    lateinit var tagContainer: RecyclerView
    /**
     * Target of the current switchFragment call; it is assigned there before the transaction is
     * built.
     */
    private lateinit var mNewFragment: LoadingFragment
    /**
     * Set at the end of each switchFragment call; refreshList reads it.
     */
    private var currentFragment: LoadingFragment? = null
    /**
     * Last data emitted, put into the arguments of non-choice children; it is set in the observer
     * before switchFragment runs.
     */
    private var newClassify: NewClassify? = null
    fun refreshList() {
        // If currentFragment is null or is not a BaseListFragment, the cast throws and the catch
        // only prints the trace.
        try {
            (currentFragment as BaseListFragment<*, *>).refreshWithDelay()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private var lastClickTime: Long = 0
    private var categoryId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when no category_id argument was given; the id is passed
        // to loadNewClassify and to the first choice child.
        categoryId = arguments?.getString("category_id")?:""
        mViewModel = ViewModelProvider(this)[ClassifyDetailViewModel::class.java]
    }

    override fun provideContentView2(): View {
        // Uses the home-page layout inside MainActivity and the container layout in any other
        // activity.
        return inflateLayout(
            if (activity is MainActivity) {
                R.layout.fragment_classify_for_home_page
            } else {
                R.layout.fragment_classify_container
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagContainer = view.findViewById(R.id.tag_container)
        if (activity is MainActivity) {
            initMenuButtons(view)
        } else {
            // Outside MainActivity the search and download menu is shown, and its clicks are
            // handled in onBindView by view id.
            setToolbarVisibility(R.layout.layout_menu_search_and_download)
        }
        mViewModel.mData.observe(viewLifecycleOwner) {

            if ((activity as? MainActivity) != null) {
                if (parentFragment !is HomeTabContainerFragment) {
                    view.findViewById<TextView>(R.id.tv_title).text = it.title
                }
                trackAppViewScreen()
            } else {
                setTitle(it.title)
                trackAppViewScreen(it.title)
            }

            newClassify = it
            // Stops the prefix tags from being added twice when the same data object is emitted
            // again. With showChoice the first id must be "0", otherwise "1": categories [A, B]
            // with both flags become [Choice, All, A, B], and a second emission sees "0" first and
            // adds nothing.
            val prefixAdded = it.categories.firstOrNull()?.id == if (it.showChoice) "0" else "1"
            if (it.showAll && !prefixAdded) {
                // All is inserted before Choice, so Choice ends up at index 0 and All at index 1.
                it.categories.add(0, NewClassify.FirstCategory("1", getString(R.string.all)))
            }
            if (it.showChoice && !prefixAdded) {
                it.categories.add(0, NewClassify.FirstCategory("0", getString(R.string.choice)))
            }

            // The child opened first is always the one whose tag sits at index 0, which matches
            // the adapter's starting selectedPosition of 0.
            if (it.showChoice) {
                switchFragment("choice", categoryId, getString(R.string.choice))
            } else if (it.showAll) {
                switchFragment("category", "", getString(R.string.all))
            } else {
                // With no prefix tags and an empty category list, index 0 throws, and the catch
                // leaves the area without a child.
                try {
                    switchFragment("category", it.categories[0].id, it.categories[0].name)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            tagContainer.layoutManager = LinearLayoutManager(requireContext())
            // The tag "all" opens the category child with an empty id, so the "1" id of the All
            // tag is never passed on.
            tagContainer.adapter =
                CategoryAdapter(it.categories, layoutInflater) { classifyId, type, name ->
                    when (type) {
                        "choice" -> {
                            switchFragment("choice", classifyId, name)
                        }
                        "category" -> {
                            switchFragment("category", classifyId, name)
                        }
                        "all" -> {
                            switchFragment("category", "", getString(R.string.all))
                        }
                    }
                }

        }
    }

    /**
     * Lists the tags, keeps one of them checked and maps each tag id to a child type before
     * calling back.
     */
    class CategoryAdapter(
        private val dataList: ArrayList<NewClassify.FirstCategory>,
        private val layoutInflater: LayoutInflater,
        private val clickListener: (classifyId: String, type: String, name: String) -> Unit
    ) :
        RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

        /**
         * Index of the checked tag; it starts at 0 because the observer opens the child for the
         * first tag.
         */
        private var selectedPosition = 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            holder.nameView.text = data.name
            holder.checkableLayout.isChecked = selectedPosition == position
            holder.itemView.setOnClickListener {
                // The position captured at bind time is right only because dataList does not
                // change once the adapter is built.
                selectedPosition = position
                val type: String = when (data.id) {
                    "0" -> "choice"
                    "1" -> "all"
                    else -> "category"
                }
                clickListener.invoke(data.id, type, data.name)
                // Rebinds every row so the old checked row is cleared and the new one is checked.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                layoutInflater.inflate(
                    R.layout.item_classify_tag,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = dataList.size

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_tag_name)
            /**
             * The root of item_classify_tag must be a CheckableRelativeLayout, or this cast throws
             * when the holder is created.
             */
            val checkableLayout: CheckableRelativeLayout = itemView as CheckableRelativeLayout
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // This can be called before the fragment is attached, and then reading
            // childFragmentManager throws; the catch only prints the trace.
            for (fragment in childFragmentManager.fragments) {
                fragment.userVisibleHint = isVisibleToUser
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initMenuButtons(contentView: View) {
        // Inside HomeTabContainerFragment the placeholder and toolbar views are removed and no
        // toolbar buttons are wired.
        if (parentFragment is HomeTabContainerFragment) {
            contentView as ViewGroup
            contentView.removeView(contentView.findViewById(R.id.status_placeholder))
            contentView.removeView(contentView.findViewById(R.id.toolbar_container))
        } else {
            contentView.findViewById<ConstraintLayout>(R.id.btn_download).setOnClickListener {
                // Passes 1 only when no download is running and an update is available; for
                // example, one active download gives 0.
                val hasNewApk = DownloadManager.downloadCount == 0 && DownloadManager.isUpdateAvailable
                IntentRouter2.openDownload(
                    contentView.context,
                    if (hasNewApk) 1 else 0,
                    pageTrack.merge("首页分类-工具栏")
                )
            }

            contentView.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
                IntentRouter2.openSearch(
                    contentView.context,
                    false,
                    SearchHintManager.pickHint(),
                    pageTrack.merge("首页分类-工具栏")
                )
                EventTracker2.trackEvent("click_enter_search_page_event", "位置", "首页分类")
            }
        }
    }

    /**
     * The bundle is used only when a new child is created. An existing category child gets
     * setCategory instead, and an existing choice child is shown with the arguments it already
     * has.
     */
    private fun switchFragment(type: String, classifyId: String, name: String) {
        val bundle = Bundle()
        bundle.putString("classify_id", classifyId)
        bundle.putString("type", name)
        if (type != "choice") {
            bundle.putParcelable(
                "sort_new_classify",
                newClassify
            )
        }
        // Children are found by tag, and the tag given when adding comes from the fragment's
        // class, so each tag names only one child.
        if (childFragmentManager.findFragmentByTag(type) == null) {
            if (type == "choice") {
                mNewFragment = ChoiceClassifyFragment().withArguments(bundle)
            } else {
                mNewFragment = ClassifyFragment().withArguments(bundle)
            }
        } else {
            val fragment = childFragmentManager.findFragmentByTag(type)
            if (fragment is LoadingFragment) {
                if (type == "category") {
                    (fragment as ClassifyFragment).setCategory(classifyId, name)
                }
                mNewFragment = fragment
            }
        }

        val fragTransaction = childFragmentManager.beginTransaction()
        // Every child is hidden before the target is added or shown.
        childFragmentManager.fragments.forEach {
            fragTransaction.hide(it)
        }
        // A child that is already added is only shown, which keeps its state between switches.
        if (!mNewFragment.isAdded) {
            fragTransaction.add(
                R.id.state_view, mNewFragment, if (mNewFragment is ChoiceClassifyFragment) {
                    "choice"
                } else {
                    "category"
                }
            )
        } else {
            fragTransaction.show(mNewFragment)
        }
        // This allows a commit after the state is saved without throwing, but that change can be
        // lost on restore; currentFragment is set at once although the commit runs later.
        fragTransaction.commitAllowingStateLoss()
        currentFragment = mNewFragment
    }

    override fun onBindView(v: View) {
        val pageTrack = pageTrack.merge("游戏分类(新)-工具栏")
        when {
            v.id == R.id.menu_download -> {
                IntentRouter2.openDownload(requireContext(), pageTrack)
            }
            v.id == R.id.menu_search -> {
                IntentRouter2.openSearch(
                    requireContext(),
                    false,
                    SearchHintManager.pickHint(),
                    pageTrack
                )
                EventTracker2.trackEvent(
                    "click_enter_search_page_event",
                    "位置",
                    "游戏分类(新)${getString(R.string.page)}"
                )
            }
            // lastClickTime is not updated when a refresh happens. With taps at 1000, 1200 and
            // 1250 ms, both later taps are measured from 1000 and each one refreshes.
            v.id == R.id.navigation_title -> {
                // a second tap on the title within 300 ms refreshes the list
                if (System.currentTimeMillis() - lastClickTime <= 300) {
                    refreshList()
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
            }
        }
    }

    companion object {}

    override fun observeWifiStatus() {
        super.observeWifiStatus()
        // Reloads after the superclass handling each time this is called, using the id read in
        // onCreate.
        mViewModel.loadNewClassify(categoryId)
    }
}
