/*
 * Base fragment that shows a Lottie loading animation or a tappable error hint, both looked up in
 * the view returned by createContentView. Either view may be missing, so every state method
 * tolerates null. Network watching starts once per instance, from onViewCreated or
 * setUserVisibleHint, whichever first sees a created view with a true visibility hint. onStart
 * after an onStop calls onResumeLoad, and the WIFI status subscription is disposed in onDestroy.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.NetworkUtils
import com.airbnb.lottie.LottieAnimationView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import app.event.EventBus
import app.event.EventMessage
import io.reactivex.disposables.Disposable

abstract class LoadingFragment : Fragment() {

    /**
     * Stays false until the first onStop, so onResumeLoad is skipped on the first start.
     */
    private var wasStopped: Boolean = false
    private var dataRequested: Boolean = false
    /**
     * Holds only the first created view, so a later view recreation does not repeat the
     * first-visible check.
     */
    private var rootView: View? = null
    private var loadingView: LottieAnimationView? = null
    private var errorHintView: TextView? = null
    private var wifiDisposable: Disposable? = null
    private var networkRequested: Boolean = false

    protected lateinit var mLayoutView: View

    protected fun getLayoutView(): View = mLayoutView
    var pageTrack: PageTrack = PageTrack("(unknown)")
        private set

    open fun onPrepare() {
    }

    open fun onResumeLoad() {
    }

    open fun onNetworkRestored() {
    }

    /** Loads the page's data again; pages with data override it. */
    open fun reload() {
    }

    /**
     * Subscribes only if there is no connection at call time. The first status event that finds a
     * connection calls onNetworkRestored, and networkRequested then blocks any repeat.
     */
    open fun observeWifiStatus() {
        if (NetworkUtils.isNetworkConnected(context).not()) {
            wifiDisposable = EventBus.toObservable(EventMessage.EventAction.ACTION_WIFI_STATUS, EventMessage::class.java).subscribe {
                if (NetworkUtils.isNetworkConnected(context) && !networkRequested) {
                    networkRequested = true
                    onNetworkRestored()
                }
            }
        }
    }

    /**
     * Must be overridden unless createContentView is; checkNotNull then rejects a null result with
     * IllegalStateException.
     */
    protected open fun provideContentView2(): View? {
        throw NotImplementedError("`provideContentView2()` is not implemented.")
    }

    protected open fun createContentView(container: ViewGroup?): View {
        return checkNotNull(provideContentView2())
    }

    /**
     * Inflates with no parent, so the layout parameters set on the root in XML are not applied.
     */
    protected fun inflateLayout(layoutId: Int): View {
        return layoutInflater.inflate(layoutId, null)
    }

    open fun isLoadingBlocked(): Boolean {
        return false
    }

    protected fun showLoading() {
        loadingView?.run {
            playAnimation()
            visibility = View.VISIBLE
        }

        errorHintView?.visibility = View.GONE
    }

    protected fun hideLoading() {
        loadingView?.run {
            cancelAnimation()
            visibility = View.GONE
        }

        errorHintView?.visibility = View.GONE
    }

    fun withArguments(bundle: Bundle): LoadingFragment {
        arguments = bundle
        return this
    }

    /**
     * Each call replaces the click listener. A tap runs retry, then hides the hint and restarts
     * the loading animation.
     */
    protected fun showErrorWithRetry(retry: () -> Unit) {
        loadingView?.run {
            pauseAnimation()
            visibility = View.GONE
        }

        errorHintView?.run {
            visibility = View.VISIBLE
            setOnClickListener {
                retry()
                visibility = View.GONE
                showLoading()
            }
        }
    }

    protected fun showNoInternet() {
        loadingView?.run {
            pauseAnimation()
            visibility = View.GONE
        }

        errorHintView?.run {
            visibility = View.VISIBLE
            text = getString(R.string.no_internet)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prefers the host activity's intent extra, then the fragment arguments, and otherwise
        // uses an empty PageTrack; before onCreate the property keeps its unknown default.
        pageTrack = activity?.intent?.getParcelableExtra<PageTrack>("key_page_track")
                ?: arguments?.getParcelable<PageTrack>("key_page_track")
                ?: PageTrack("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLayoutView = createContentView(container).apply {
            loadingView = findViewById(R.id.lottieLoadingView)
            errorHintView = findViewById(R.id.errorHintTv)
        }
        return mLayoutView
    }

    override fun onDestroy() {
        wifiDisposable?.dispose()

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (wasStopped) {
            onResumeLoad()
        }
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (rootView == null) {
            rootView = view
            if (userVisibleHint && !dataRequested) {
                observeWifiStatus()
                dataRequested = true
            }
        }
    }

    /**
     * May arrive before the view exists; in that case it returns, and onViewCreated does the check
     * instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        rootView ?: return

        if (isVisibleToUser && !dataRequested) {
            observeWifiStatus()
            dataRequested = true
        }
    }
}
