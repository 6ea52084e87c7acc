/*
 * Shows a game's detail page as a list loaded by GameDetailViewModel, and keeps an optional
 * float-icon overlay in step with scrolling and visibility. onViewCreated reads game_id, game_name
 * and package_name from the arguments, gives the id to the view model and starts loading. It then
 * observes three LiveData streams: list items, load errors and float icons. Item lists build or
 * refresh the GameDetailAdapter, errors show a tappable network message, and float icons create
 * and attach the overlay that the scroll listener and setUserVisibleHint later hide and show. A
 * binding adapter formats playTime as a day.
 */
package app.gamedetail

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingListBinding
import app.floatwindow.FloatIconView
import app.ui.LoadingFragment
import app.util.DateFormatter
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import kotlin.math.abs

class GameDetailFragment2 : LoadingFragment() {

    private lateinit var binding: LoadingListBinding

    lateinit var viewModel: GameDetailViewModel

    private var adapter: GameDetailAdapter? = null

    /**
     * Stays null until the first non-empty float icon list arrives, so scrolling before then
     * leaves the overlay untouched.
     */
    private var viewConfiguration: ViewConfiguration? = null

    private var floatWindow: FloatIconView? = null

    /**
     * Readable from outside but set only from the game_id argument; it is empty when that argument
     * is absent.
     */
    var gameId = ""
        private set

    private var gameName = ""

    private var packageName = ""

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_game_detail, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to empty strings; requireArguments throws if the fragment
        // has no arguments bundle at all.
        gameId = requireArguments().getString("game_id") ?: ""
        gameName = requireArguments().getString("game_name") ?: ""
        packageName = requireArguments().getString("package_name") ?: ""

        viewModel = ViewModelProvider(this).get(GameDetailViewModel::class.java)
        viewModel.gameId = gameId
        viewModel.loadGameDetail()

        // Hide the float icons while scrolling down, show them again while scrolling up
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewConfiguration?.let {
                    // Steps no longer than the touch slop are ignored. With a slop of 8 px, a dy
                    // of 5 changes nothing, a dy of 20 hides the icons and a dy of -20 shows them.
                    if (abs(dy) > it.scaledTouchSlop) {
                        if (dy > 0) {
                            floatWindow?.hide()
                        } else {
                            floatWindow?.show()
                        }
                    }
                }
            }
        })

        viewModel.items.observe(viewLifecycleOwner, Observer { data ->
            if (data == null) {
                // Each null list schedules another loadGameDetail call after 2000 ms, and the list
                // and loading views stay as they are.
                view.postDelayed({ viewModel.loadGameDetail() }, 2000)
                return@Observer
            }

            // A real list hides the error text and stops the loading view.
            binding.emptyText.visibility = View.GONE
            binding.loadingView.setLoading(false)

            // The local copy gives a stable non-null value. The adapter is built on the first
            // list for each view; later lists go through submitList.
            val currentAdapter = adapter
            if (currentAdapter == null || binding.recyclerView.adapter !== currentAdapter) {
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                // The adapter gets this fragment, packageName and pageTrack along with the first
                // list.
                val newAdapter = GameDetailAdapter(data, layoutInflater, this, packageName, pageTrack)
                adapter = newAdapter
                binding.recyclerView.adapter = newAdapter
            } else {
                currentAdapter.submitList(data)
            }
        })

        viewModel.loadState.observe(viewLifecycleOwner, Observer {
            binding.emptyText.apply {
                visibility = View.VISIBLE
                // Html.fromHtml colours the word 检查 blue. Tapping the text opens the system
                // airplane-mode settings.
                text = Html.fromHtml(
                    "网络异常，点击检查".replace("检查", "<font color=\"#219bfd\">检查</font>")
                )
                setOnClickListener { startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)) }
            }

            binding.loadingView.setLoading(false)
            // Shows the error's message as a toast; the error may be null here, hence the safe
            // call.
            ToastUtils.showToast(it?.message)
        })

        viewModel.floatIcons.observe(viewLifecycleOwner, Observer { list ->
            if (list.isNotEmpty()) {
                // The overlay is created once and then reused. Each non-empty list reattaches it
                // and binds every icon, with the page named after gameName.
                if (floatWindow == null) {
                    floatWindow = FloatIconView(requireContext())
                }
                viewConfiguration = ViewConfiguration.get(requireContext())
                floatWindow?.attachToActivity()
                for (item in list) {
                    floatWindow?.bindFloatIcon(item, pageTrack, "游戏详情[$gameName]")
                }
            } else {
                // An empty list detaches the overlay if one exists; otherwise nothing happens.
                floatWindow?.detachFromActivity()
            }
        })

        viewModel.logAppointGame()
    }

    /**
     * Copies the fragment's visibility hint onto the overlay; before the overlay exists this has
     * no effect.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            floatWindow?.visibility = View.VISIBLE
        } else {
            floatWindow?.visibility = View.GONE
        }
    }

    object PlayTimeBinder {
        @BindingAdapter("playTime")
        @JvmStatic
        fun bindPlayTime(textView: TextView, time: Long?) {
            // Null or zero shows empty text instead of a formatted day; any other value goes to
            // DateFormatter.formatDay.
            if (time == null || time == 0.toLong()) {
                textView.text = ""
                return
            }

            textView.text = DateFormatter.formatDay(time)
        }
    }
}
