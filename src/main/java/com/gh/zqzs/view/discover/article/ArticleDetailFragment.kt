/*
 * Shows an article in a routed fragment: the view model loads the article when the fragment is
 * created, and the observers in onViewCreated bind its game, set up the download button, then load
 * the article page in a web view. loadFailed is set by web errors, a missing article or offline
 * state, and by network-state events. Wi-Fi status events from the RxBus reload the article only
 * while that flag is set and the device is online. The loading view is hidden when the web page
 * reaches full progress. Clicks on the game containers open the game detail, and the back icon
 * goes back through the activity.
 */
package com.gh.zqzs.view.discover.article

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.google.android.material.appbar.AppBarLayout
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.js.WebJsBridge
import lifecycle.AppComponent
import app.databinding.FragmentArticleDetailBinding
import discover.ArticleDetailViewModel
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.dialog2.GameDownloader
import app.event.EventBus
import app.event.EventMessage
import app.model2.AppInfo
import app.list.LoadState
import io.reactivex.disposables.Disposable
import app.ui.LoadingFragment
import app.util.IntentRouter2
import app.util.NetworkUtils
import kotlin.math.abs

@Route(container = "router_container", path = "intent_article_detail")
class ArticleDetailFragment : LoadingFragment(), View.OnClickListener {

    private lateinit var binding: FragmentArticleDetailBinding
    private lateinit var viewModel: ArticleDetailViewModel
    /**
     * Empty when the `article_id` argument is missing; the same id is used in the web page URL.
     */
    private lateinit var articleId: String

    /**
     * Nothing in this class sets it back to false, so once it is set, every Wi-Fi event while
     * online triggers a reload.
     */
    private var loadFailed = false
    /**
     * Kept so the subscription can be disposed when the view is recreated and when the fragment is
     * destroyed.
     */
    private var disposable: Disposable? = null

    override fun provideContentView2(): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_article_detail, null, false)
        return binding.root
    }

    override fun onClick(v: View) {
        // Both game containers open the same game detail page, using the bound game's id and the
        // article-detail page track.
        when (v.id) {
            R.id.toolbar_game_container,
            R.id.game_container -> {
                IntentRouter2.openGameDetail(requireContext(),
                        binding.game?.gameId,
                        pageTrack.withPage(getString(R.string.article_detail)))
            }
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ArticleDetailViewModel::class.java)
        articleId = requireArguments().getString("article_id") ?: ""
        viewModel.setArticleId(articleId)
        // Loading starts before any view exists; the observers added with viewLifecycleOwner later
        // receive the latest value.
        viewModel.loadArticle()
    }

    override fun onDestroy() {
        // Disposed in onDestroy rather than onDestroyView, so the subscription outlives a
        // destroyed view until a new one replaces it.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated can run again on the same instance after returning from the back stack, so
        // the old subscription is disposed before subscribing again.
        disposable?.dispose()
        disposable = EventBus.RxBus.toObservable(EventMessage.EventAction.ACTION_WIFI_STATUS, EventMessage::class.java).subscribe {
            if (NetworkUtils.isNetworkAvailable(context) && loadFailed) {
                showLoading()
                viewModel.loadArticle()
            }
        }

        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        // The bridge is bound to this fragment and added with a null name argument.
        webView.addJavascriptObject(WebJsBridge(this), null)
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                loadFailed = true
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, urlStr: String?): Boolean {
                try {
                    val uri = Uri.parse(urlStr)
                    val scheme = uri.scheme
                    // Non-http(s) schemes and links to another host are handed to the system as
                    // ACTION_VIEW in a new task. A parse failure or a missing handler is only
                    // printed, and the URL is not loaded.
                    if (!"https".equals(scheme, true) && !"http".equals(scheme, true)
                            || !uri.host.equals(Uri.parse(webView?.url ?: "").host, true)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }
                // For example, an https link to the current page's own host reaches here and loads
                // inside the web view.
                return super.shouldOverrideUrlLoading(webView, urlStr)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                // The loading view stays until progress reaches exactly 100.
                if (newProgress == 100) hideLoading()
            }
        }


        viewModel.article.observe(viewLifecycleOwner) {
            // A null article or no network counts as a failure, and the retry action calls
            // loadArticle again.
            if (it == null || !NetworkUtils.isNetworkAvailable(context)) {
                loadFailed = true
                showErrorWithRetry { viewModel.loadArticle() }
                return@observe
            }

            binding.game = it

            // With status "on", the toolbar game container appears once the app bar has scrolled
            // at least the toolbar's height, for example at offset -60 with a 56-pixel toolbar,
            // and hides again below that; any other status shows it permanently.
            if (it.status == "on") {
                binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    if (abs(verticalOffset) >= binding.toolbar.height) {
                        binding.toolbarGameContainer.apply {
                            visibility = View.VISIBLE
                            setOnClickListener(this@ArticleDetailFragment)
                        }
                    } else {
                        binding.toolbarGameContainer.visibility = View.GONE
                    }
                })
            } else {
                binding.toolbarGameContainer.visibility = View.VISIBLE
            }

            // The version and package name default to empty strings when the article has no APK.
            val app = AppInfo(it.gameId, it.apk?.version ?: "", it.apk?.packageName
                    ?: "", it.updateStatus)
            // The downloader is built and not stored; it gets the fragment, the app info and a
            // button holder on containerDownload.
            GameDownloader(this, app, DownloadButtonHolder(binding.containerDownload,
                    DownloadController(App.app, AppComponent()),
                    it, pageTrack.withPage("文章详情")))

            binding.webView.visibility = View.VISIBLE
            // The page is loaded only after the game is bound, and each new article value loads it
            // again.
            binding.webView.loadUrl("https://app-static.example/web/entrance/article/$articleId")
        }

        viewModel.networkState.observe(viewLifecycleOwner) {
            // Every network-state value marks the load as failed, but only the no-connection type
            // shows the no-internet view.
            loadFailed = true
            if (it.networkErrorType == LoadState.NetworkErrorType.NO_INTERNET_CONNECTION) {
                showNoInternet()
            }
        }

        // Both clicks go to onClick.
        binding.toolbar.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
    }
}
