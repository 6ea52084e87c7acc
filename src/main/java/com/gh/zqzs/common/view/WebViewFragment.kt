/*
 * Shows a web page in a WebView, routed as "intent_browser". It loads the "url" argument,
 * registers a JavaScript bridge, hands links that are not http or https to the system and swaps
 * three link suffixes for bundled asset pages. Page titles and progress update the toolbar title
 * and the progress bar, and substrings of the URL decide the menu text and where a menu click
 * goes. Companion flags that other code can set control whether onResume reloads the page. When
 * "key_switch" is set, the page's openPay handler is called and pressing back asks for
 * confirmation first. The payment plugin is set up in onCreate and released in onDestroy.
 */
package com.gh.zqzs.common.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.js.WebJsBridge
import com.gh.zqzs.view.MainActivity
import com.ipaynow.plugin.api.IpaynowPlugin

import app.event.EventMessage
import app.event.RxBus

import app.model2.ToolbarColor
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.floatToPx
import app.util.intToPx
import app.util.LogUtil.logDebug
import app.util.logMessage
import app.util.DialogHelper.showContentDialog as showCommonDialog
import app.databinding.WebViewBinding
import app.award.AwardRecordFragment
import app.list.BaseListFragment
import color.ColorEvaluator
import app.util.ActivityUtils
import app.ui.PageFragment
import account.session.SessionManager

import org.json.JSONObject

import navigation.BackHandler

@Route(path = "intent_browser", container = "toolbar_container")
open class WebViewFragment : PageFragment(), BackHandler {
    protected lateinit var binding: WebViewBinding
    private var url = ""
    /**
     * Stays true until the first title is applied, which keeps onResume from reloading before the
     * page has loaded.
     */
    private var isInitialLoad = true
    /**
     * Built lazily by showAwardRecord the first time it runs, then reused and only shown or
     * hidden.
     */
    private var overlay: FrameLayout? = null
    private lateinit var mPayNowPlugin: IpaynowPlugin

    /**
     * These flags are shared by every instance: reloadSkipped cancels the next reload onResume
     * would do, once; paying allows the payCoin page to reload; pageTitle keeps the last title
     * received.
     */
    companion object {
        var reloadSkipped = false

        var paying = false

        var pageTitle = ""
    }

    override fun provideContentView2(): View {
        binding = WebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun observeWifiStatus() {
        super.observeWifiStatus()

        setToolbarVisibility(R.layout.layout_menu_text)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.addJavascriptObject(WebJsBridge(this), null)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                pageTitle = view.title
                applyTitle(view.title)
            }


            // Any parse failure returns true, so the WebView never loads that URL. For example,
            // "tel:123" has the scheme tel, so it is opened with ACTION_VIEW in a new task and
            // returns true.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Non-HTTP(S) links are handed to the system
                try {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme
                    if (!"https".equals(scheme, ignoreCase = true)
                        && !"http".equals(scheme, ignoreCase = true)
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                        view?.context?.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }

                // These pages are served from the bundled assets
                when {
                    url?.endsWith("sq_agreement") == true -> {
                        binding.webView.loadUrl("file:android_asset/sq_agreement.html")
                        return true
                    }
                    url?.endsWith("zq_authority_list") == true -> {
                        binding.webView.loadUrl("file:android_asset/zq_authority_list.html")
                        return true
                    }
                    url?.endsWith("zq_sdk_list") == true -> {
                        binding.webView.loadUrl("file:android_asset/zq_sdk_list.html")
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            // The isAdded and isDetached check keeps callbacks that arrive after the fragment has
            // left its activity from touching binding. The bar is hidden at 100 and shown at any
            // other value.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (isAdded && !isDetached) {
                    binding.progressBar.progress = newProgress
                    if (newProgress == 100) {
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title keeps the previous pageTitle and shows that again.
                pageTitle = title ?: pageTitle
                applyTitle(title ?: pageTitle)
            }
        }

        arguments?.let {
            // With no "url" argument, an empty string is loaded.
            url = it.getString("url") ?: ""
        }

        binding.webView.loadUrl(url)
        if (arguments?.getBoolean("key_switch") == true) {
            // The "key_data_second" argument is parsed as JSON and passed to the page's openPay
            // handler, right after the load starts.
            val jsonObjectSecond = JSONObject(requireArguments().getString("key_data_second"))
            binding.webView.callHandler("openPay", arrayOf(jsonObjectSecond)) { value ->
                logDebug("call openPay succeed, value is $value")
            }
        }
        if (requireActivity() is MainActivity) {
            // The fade distance is the status bar height plus 100 dp in pixels; for example, a 72
            // px bar and 300 px for 100 dp give 372.
            val totalScroll = (DisplayUtils.getStatusBarHeight(resources) + 100.intToPx()).toFloat()
            binding.webView.setOnScrollChangeListener { scrollY ->
                updateToolbarAlpha(totalScroll, scrollY)
            }
        }

    }

    /**
     * The when picks the first URL substring that matches, in the order written. For
     * "zhiyue/index" or "save-money", the menu becomes a 24 dp icon with a 16 dp right margin
     * instead of text. Screen tracking runs only when the host is a ToolbarActivity.
     */
    private fun applyTitle(title: String) {
        isInitialLoad = false
        setTitle(title)
        if (activity is ToolbarActivity) {
            trackAppViewScreen(title)
        }
        val menuText = findViewById<TextView>(R.id.menu_text)
        when {
            url.contains("exchangeCoin") -> {
                menuText?.text = getString(R.string.points_details)
            }
            url.contains("springCharge") -> {
                menuText?.text = getString(R.string.fragment_activity_awrad_record_award_record)
            }
            url.contains("payCoin") -> {
                menuText?.text = getString(R.string.platform_coin_detail)
            }
            url.contains("zhiyue/index") || url.contains("save-money") -> {
                menuText?.let {
                    it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = 24.intToPx()
                        width = 24.intToPx()
                        rightMargin = 16.intToPx()
                    }
                    it.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_menu
                    )
                }
            }
        }
    }

    /**
     * Handles clicks on menu_text using the same URL substrings as applyTitle. The springCharge
     * record opens only for a logged-in user; otherwise a toast is shown and the login screen
     * opens.
     */
    override fun onBindView(view: View) {
        if (view.id == R.id.menu_text) {
            when {
                url.contains("exchangeCoin") -> {
                    IntentRouter2.openBrowser(context, "https://static.example/web/entrance/point/detail")
                }
                url.contains("springCharge") -> {
                    if (SessionManager.isLoggedIn()) {
                        showAwardRecord()
                    } else {
                        ToastUtils.show(getString(R.string.need_login))
                        IntentRouter2.openLogin(context)
                    }
                }
                url.contains("payCoin") -> {
                    IntentRouter2.openBrowser(context, "https://static.example/web/entrance/icon/detail")
                }
                url.contains("save-money") -> {
                    IntentRouter2.openNeedLoginBrowser(context, "https://static.example/web/entrance/save-money/record")
                }
                url.contains("zhiyue/index") -> {
                    IntentRouter2.openNeedLoginBrowser(context, "https://static.example/web/entrance/zhiyue-member-logs")
                }
            }
        }
    }

    /**
     * Each call creates a new AwardRecordFragment and places it in the centered 300 by 350 box
     * inside the overlay. If the layout view is not a ViewGroup, only a message is logged and
     * overlay stays null. The fragment's click listener hides the overlay and removes the fragment
     * again.
     */
    private fun showAwardRecord() {
        val recordFragment = AwardRecordFragment()
        if (overlay == null) {
            if (getLayoutView() is ViewGroup) {
                overlay = FrameLayout(context).apply {
                    setBackgroundColor(Color.parseColor("#80333333"))
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    addView(FrameLayout(context).apply {
                        id = R.id.award_record_content
                    }, FrameLayout.LayoutParams(300f.floatToPx(), 350f.floatToPx()).apply {
                        gravity = Gravity.CENTER
                    })
                }
                (getLayoutView() as ViewGroup).addView(overlay)
            } else {

                logMessage("mLayoutView must be ViewGroup")
            }
        }
        overlay?.visibility = View.VISIBLE
        overlay?.isClickable = true
        recordFragment.setClickListener {
            overlay?.isClickable = false
            overlay?.visibility = View.GONE
            childFragmentManager.beginTransaction().remove(recordFragment).commit()
        }
        childFragmentManager.beginTransaction().replace(R.id.award_record_content, recordFragment)
            .commitAllowingStateLoss()
    }

    /**
     * alpha is scroll divided by totalScroll. For example, a scroll of 186 against 372 gives 0.5
     * and a color halfway between the toolbar color and white; at 372 or more it is fully opaque
     * white.
     */
    private fun updateToolbarAlpha(totalScroll: Float, scroll: Int) {
        if (scroll >= totalScroll) {
            applyTitleAndMenu(1f, Color.WHITE)
        } else {
            val alpha = scroll.toFloat() / totalScroll
            val color = ColorEvaluator.evaluate(ActivityUtils.getToolbarColor(), Color.WHITE, alpha)
            applyTitleAndMenu(alpha, color)
        }
    }


    /**
     * Stores the alpha in BaseListFragment's shared field and posts the color and alpha on RxBus,
     * so listeners can update the toolbar.
     */
    private fun applyTitleAndMenu(alpha: Float, color: Int) {
        BaseListFragment.toolbarAlpha = alpha
        RxBus.post(
            EventMessage.EventAction.ACTION_CHANGE_TOOLBAR_COLOR,
            ToolbarColor(color, alpha)
        )

    }

    /**
     * During a payment, the dialog finishes the activity only when the user confirms, and the
     * press is always consumed. Otherwise the WebView goes back in its history if it can;
     * returning false lets the activity handle the press.
     */
    override fun onBackPressed(): Boolean {
        if (arguments?.getBoolean("key_switch") == true) {
            showCommonDialog(
                requireContext(),
                getString(R.string.tips),
                getString(R.string.exit_and_cancel_pay),
                getString(R.string.cancel_pay),
                getString(R.string.continue_pay),
                {
                    requireActivity().finish()
                },
                null
            )
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPayNowPlugin = IpaynowPlugin.getInstance().init(context)
    }

    override fun onDestroy() {
        // Only release the plugin while it is still bound to this fragment's context
        val field = mPayNowPlugin::class.java.getDeclaredField("context")
        field.isAccessible = true
        if (field.get(mPayNowPlugin) == context) {
            mPayNowPlugin.onActivityDestroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The springCharge and "hof" pages reload on every resume after the first title. The
        // payCoin page reloads only while paying is set. paying is cleared either way, and a set
        // reloadSkipped is used up in place of one reload.
        val shouldReload = url.contains("springCharge") ||
                url.contains("hof") ||
                (url.contains("payCoin") && paying)
        if (shouldReload && !isInitialLoad) {
            paying = false
            if (!reloadSkipped) {
                binding.webView.reload()
            } else {
                reloadSkipped = false
            }
        }
    }
}
