/*
 * Hosts the welfare center web page and the floating icons shown over it. onCreate builds the
 * FloatIconManager and starts the first icon load. onViewCreated observes floatData, loads the
 * page into the WebView with a JS bridge, and switches the loading, error and page views from the
 * page's load callbacks. It also forwards login and logout bus events to the page through
 * notifyLoginStatus. setUserVisibleHint drives the announcement popup, entry tracking and the
 * float reload or detach as the tab is shown or hidden.
 */
package welfare

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentWelfareBinding
import app.event.EventMessage
import app.event.RxBus
import app.util.AppRouter
import app.util.DialogHelper
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.common.js.WebJsBridge
import com.gh.zqzs.common.js.WebViewClient2
import track.BaseScreenFragment

class WelfareFragment : BaseScreenFragment() {
    private lateinit var binding: FragmentWelfareBinding
    private val url = "https://app-static.example/web/entrance/welfare-center"

    private lateinit var welfareViewModel: WelfareWebViewModel

    private var floatManager: FloatIconManager? = null
    private lateinit var floatViewModel: FloatViewModel
    private val floatType = FloatViewModel.FloatType.WELFARE

    override fun provideContentView2(): View {
        binding = FragmentWelfareBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        floatManager = FloatIconManager()

        welfareViewModel = ViewModelProvider(this).get(WelfareWebViewModel::class.java)
        floatViewModel = ViewModelProvider(this).get(FloatViewModel::class.java)
        floatViewModel.loadFloat(floatType)
    }

    override fun onDestroy() {
        // Removes the float view before the fragment goes, since it sits in the Activity's decor
        // view rather than in this fragment's layout.
        floatManager?.removeFloatView(activity)

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Icons are shown using the visibility hint at the moment data arrives, so a non-empty
        // result reaching a hidden tab attaches nothing.
        floatViewModel.floatData.observe(viewLifecycleOwner, {
            floatManager?.showFloatIcons(activity, userVisibleHint, pageTrack, it)
        })

        binding.webView.run {
            //加载内容
            loadUrl(this@WelfareFragment.url)

            //设置js交互
            addJavascriptObject(WebJsBridge(this@WelfareFragment), null)

            //设置WebViewClient
            setWebViewClient(object : WebViewClient2() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loadingView.visibility = View.GONE
                }

                // Each new load hides the error view and shows the WebView again, so a retry from
                // the error view restores the page.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.errorView.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                }

                // Only a failure of the welfare center URL itself swaps to the error view; failing
                // sub-resources just end the loading indicator. WebResourceRequest exists only
                // from Lollipop on, hence the version check.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val reqUrl = request?.url?.toString()
                        if (reqUrl == this@WelfareFragment.url) {
                            binding.errorView.visibility = View.VISIBLE
                            binding.webView.visibility = View.GONE
                        }
                    }
                    binding.loadingView.visibility = View.GONE
                }
            })
        }

        // Tapping the error view reloads the WebView, which fires onPageStarted again.
        binding.errorView.setOnClickListener {
            binding.webView.reload()
        }

        // Both bus subscriptions end when the view is destroyed.
        RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                .subscribe {
                    // After login the icons are requested again and the page is told of the new
                    // state.
                    floatManager?.updateFloat(userVisibleHint, floatViewModel, floatType)
                    notifyLoginStatus(true)
                }.autoDispose(viewLifecycleOwner)

        RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java)
                .subscribe {
                    notifyLoginStatus(false)
                }.autoDispose(viewLifecycleOwner)
    }

    /**
     * 通知h5用户登录状态变化
     */
    private fun notifyLoginStatus(isLogin: Boolean) {
        // Calls the page's changeLoginStatus handler with a one-element array holding the flag.
        binding.webView.callHandler("changeLoginStatus", arrayOf(isLogin))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can change before the view exists, and binding is only set once the content
        // view is created, so the popup, layout request and tracking wait for a view; the float
        // update below runs either way.
        if (isVisibleToUser && view != null) {
            DialogHelper.showPopupAnnouncement(requireActivity(), null, { popUp ->
                AppRouter.route(requireContext(), popUp.rightButtonType, popUp.rightButtonHref, popUp.popUpName, popUp.showType,
                        popUp.rightButtonHref, popUp.popUpName, pageTrack.merge("-页面弹窗"))
            }, "welfare_center")
            binding.webView.requestLayout()

            welfareViewModel.trackPageEnter()
        }

        floatManager?.updateFloat(isVisibleToUser, floatViewModel, floatType)
    }
}
