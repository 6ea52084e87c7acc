/*
 * Adds a toolbar to the routed host and implements PageHost, so the hosted fragment can set the
 * title, menu, colours and status bar. The view binding is created in inflateContentView, and
 * title and menu changes wait on runWhenCreated. When the inflated menu has a download item, a
 * companion helper sets red-dot badges from DownloadManager and subscribes to download-size events
 * to refresh them. That subscription is disposed when the menu is replaced or the activity is
 * destroyed.
 */
package com.gh.zqzs.common.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.beieryouxi.zqshouyou.R
import app.event.EventBus
import app.event.EventMessage
import app.util.runWhenCreated
import app.databinding.ActivityToolbarBinding
import app.ui.PageFragment
import app.ui.PageHost
import download.DownloadManager
import io.reactivex.disposables.Disposable

open class ToolbarActivity: RouterActivity(), PageHost {

    private lateinit var binding : ActivityToolbarBinding

    private var redDot: TextView? = null
    private var smallRedDot: TextView? = null
    private var downloadDisposable: Disposable? = null

    /**
     * Menu clicks reach the hosted fragment only when it is a PageFragment; otherwise they are
     * dropped.
     */
    private fun getToolbarFragment(): PageFragment? {
        val fragment = currentFragment
        return if (fragment is PageFragment) {
            fragment
        } else {
            null
        }
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Posts to the UI thread, so callers may use any thread. Color.parseColor runs first, so a
     * string it rejects, such as "red1", throws before anything changes and is only logged. From
     * Lollipop on, the status bar takes the colour and content is laid out behind it.
     */
    fun setStatusBarColor(color: String) {
        runOnUiThread {
            try {
                val colorStatus = Color.parseColor(color)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.statusBarColor = colorStatus
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                }
                val toolbar = binding.toolbar
                binding.appBar.visibility = View.GONE
                with(toolbar) {
                    setNavigationTitleColor(ContextCompat.getColor(context, R.color.colorWhite))
                    setNavigationIcon(R.drawable.ic_back_light_white)
                    (findMenuView(R.id.menu_text) as TextView?)?.setTextColor(Color.WHITE)
                    background = ColorDrawable(colorStatus)
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the download-badge subscription, so its event handler no longer touches this
        // activity's views.
        downloadDisposable?.dispose()
    }

    override fun inflateContentView(containerView: ViewGroup?): View {
        // binding is lateinit and first assigned here. Members that read it directly, such as
        // getPageTitle, throw if they run before this.
        binding = ActivityToolbarBinding.bind(inflateView(R.layout.activity_toolbar))
        return binding.root
    }

    override fun refresh() {
        binding.appBar.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        runWhenCreated {
            binding.toolbar.title = title
        }
    }

    override fun setToolbarColor(color: Int) {
        runWhenCreated {
            binding.toolbar.setTitle(color)
        }
    }

    /**
     * A null title yields an empty string.
     */
    override fun getPageTitle(): String = binding.toolbar.title?.toString().orEmpty()

    /**
     * @param toolbar 设置为TextMenu，添加menu Fragment回调
     */
    override fun setToolbarVisibility(toolbar: Int) {
        runWhenCreated {
            binding.toolbar.inflateMenuLayout(toolbar)
            binding.toolbar.setOnMenuItemClickListener { item ->
                getToolbarFragment()?.onBindView(item)
            }
            // Drops the previous badge subscription first, so repeated menu inflation does not
            // stack event handlers.
            downloadDisposable?.dispose()
            downloadDisposable = null
            if (binding.toolbar.findMenuView(R.id.menu_download) != null) {
                redDot = binding.toolbar.findMenuView(R.id.download_red_dot) as TextView?
                smallRedDot = binding.toolbar.findMenuView(R.id.download_small_red_dot) as TextView?
                downloadDisposable = updateDownloadBadge(redDot, smallRedDot, true)
            }
        }
    }

    override fun <T : View> findViewById2(id: Int): T? {
        // Before CREATED the binding may not be assigned yet, so null is returned. The cast to T
        // is unchecked, so a wrong type fails only where the caller uses the view.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            binding.toolbar.findMenuView(id) as T?
        } else {
            null
        }
    }

    companion object {

        /**
         * Sets the badges from DownloadManager. With downloads, e.g. 3, only the large dot shows,
         * with the text "3". With no downloads, only the small dot shows when an update is
         * available; otherwise both are hidden. With isInit true it also subscribes to
         * download-size events, and each event reruns this with false, so no further subscriptions
         * pile up. The caller owns the returned Disposable and must dispose it.
         */
        fun updateDownloadBadge(redDot: TextView?, smallRedDot: View?, isInit: Boolean): Disposable? {
            if (DownloadManager.downloadCount == 0) {
                if (DownloadManager.isUpdateAvailable) {
                    redDot?.visibility = View.GONE
                    smallRedDot?.visibility = View.VISIBLE
                } else {
                    smallRedDot?.visibility = View.GONE
                    redDot?.visibility = View.GONE
                }
            } else {
                smallRedDot?.visibility = View.GONE
                redDot?.apply {
                    visibility = View.VISIBLE
                    text = DownloadManager.downloadCount.toString()
                }
            }
            return if (isInit) {
                EventBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE, EventMessage::class.java)
                        .subscribe {
                            updateDownloadBadge(redDot, smallRedDot, false)
                        }

            } else {
                null
            }
        }
    }

}
