/*
 * Shows one account listing that is for sale. It reads the sell id and game id from the arguments
 * and asks GoodsDetailViewModel for the listing's detail. Each time a detail arrives, it redraws
 * the platform label, the image banner, the dates and one action button, and it starts a
 * related-goods load that is drawn as tappable rows in rootContainer. The view model's action
 * results either flip button_action between "sale" and "pause" or open dialogs and a web order
 * page. Loading restarts on resume, on network restoration, when request code 130 returns, and
 * from the error view.
 */
package com.gh.zqzs.view.trade.goodsdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.zhiqu.sdk.util.TimeUtils
import account.session.SessionManager
import app.databinding.BuyAccountItemBinding
import app.databinding.FragmentGoodsDetailBinding
import app.list.LoadState.NetworkErrorType
import app.model2.SellingAccountDetail
import app.model2.SellingAccountEntity
import app.util.DialogHelper
import app.util.ImageUrlUtils
import app.util.IntentRouter2
import app.util.PrefsUtils
import app.util.ToastUtils
import app.event.EventBus
import app.event.EventMessage
import org.json.JSONObject
import track.BaseScreenFragment
import app.trade.GoodsDetailViewModel
import app.trade.LoginHelper

/**
 * Registered with the router under this container and path. The arguments must carry "sell_id" and
 * "game_id" strings, because onViewCreated reads both with !!.
 */
@Route(container = "router_container", path = "intent_goods_detail")
class GoodsDetailFragment : BaseScreenFragment() {

    /**
     * Created in onViewCreated. onResume, onNetworkRestored and onActivityResult all call
     * loadDetail on it, so they rely on onViewCreated having run first.
     */
    lateinit var mViewModel: GoodsDetailViewModel

    private lateinit var binding: FragmentGoodsDetailBinding

    /**
     * Holds the latest delivered detail and is assigned only in the detail observer. The action
     * observer and the "more" click read it and mutate its button_action.
     */
    private lateinit var sellingAccountDetail: SellingAccountDetail

    private var sellId: String = ""

    private var gameId: String = ""

    /**
     * Holds the rows that setupAccountList added to rootContainer. The next delivery removes
     * exactly these views and leaves the rest of the layout untouched.
     */
    private val accountItemViews = mutableListOf<View>()

    /**
     * Shows the loading state and requests the same sell id again.
     */
    override fun onNetworkRestored() {
        showLoading()
        mViewModel.loadDetail(sellId)
    }

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_goods_detail, null, false)
        return binding.root
    }

    fun initClickListeners() {
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.navigationHint.setOnClickListener {
            IntentRouter2.openGameDetail(context, gameId, pageTrack.merge("商品详情-下载游戏"))
        }
    }

    /**
     * Any result for request code 130 reloads the detail, whatever the result code or data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 130) {
            showLoading()
            mViewModel.loadDetail(sellId)
        }
    }

    /**
     * The banner stops turning while paused and starts again in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.loopingBanner.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        binding.loopingBanner.startTurning()
        // A detail is requested on every resume, in addition to the request at the end of
        // onViewCreated.
        showLoading()
        mViewModel.loadDetail(sellId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // The hint is hidden whenever the stored boolean flag is true, and shown otherwise.
        binding.navigationHint.visibility = if (PrefsUtils.getBoolean2("sp_key_armour_mode")) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Assigning flags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on afterwards. The amount text then keeps only strike-through plus
        // smoothing.
        binding.tvRechargeAmount.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }
        // A missing argument throws here, before the view model is created.
        sellId = requireArguments().getString("sell_id")!!
        gameId = requireArguments().getString("game_id")!!
        // A transparent status bar is only set on API 21 and above, where that window property
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
        mViewModel = ViewModelProvider(this).get(GoodsDetailViewModel::class.java)

        mViewModel.detail.observe(viewLifecycleOwner, Observer {
            // The retry listener from the error branch is cleared, the error text is hidden and
            // the refresh spinner is stopped, so a success also ends a pending retry.
            sellingAccountDetail = it
            binding.root.setOnClickListener(null)
            binding.tvError.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            // Exact "ios" and "android" are checked before the comma case, so "ios,android" shows
            // both icons. Any other value leaves the label and icons as they were.
            when {
                it.platform == "ios" -> {
                    binding.tvPlatform.text = "平台： 苹果适用"
                    binding.ivIos.visibility = View.VISIBLE
                }
                it.platform == "android" -> {
                    binding.tvPlatform.text = "平台： 安卓适用"
                    binding.ivAndroid.visibility = View.VISIBLE
                }
                it.platform.contains(",") -> {
                    binding.tvPlatform.text = "平台： 双端通用"
                    binding.ivIos.visibility = View.VISIBLE
                    binding.ivAndroid.visibility = View.VISIBLE
                }
            }
            setupBanner(it.images!!)
            binding.setReviewing(true)
            updateActionButton(it)
            // Whole days since the sub-user was created: the difference is divided by 86400 with
            // integer division. For example, a difference of 190000 gives 2 days, and 86399 gives
            // 0.
            val createdDays = (TimeUtils.getTime() - it.subUserCreatedTime) / 86400
            binding.tvCreatedDay.text = "（该小号已创建${createdDays}天）"
            // When there is no review time, the label switches to submission time and createdTime
            // is copied in. This must happen before setOrder binds the object so that the layout
            // shows the creation time.
            if (it.reviewedTime == 0L) {
                binding.tvUpperTime.text = "提交时间："
                it.reviewedTime = it.createdTime
            }
            // The trading-time row is shown only when finishTime is positive.
            binding.llTradingTime.visibility = if (it.finishTime > 0) View.VISIBLE else View.GONE
            binding.setOrder(it)
            // Each detail delivery triggers a related-goods load for the same game, passing the
            // current listing id. The result arrives through the goods observer.
            mViewModel.loadRelatedGoods(gameId, it.id)
            trackAppViewScreen(it.game?.gameName)
        })
        mViewModel.action.observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                "sale" -> {
                    // A successful "sale" update means the listing is on sale again, so the button
                    // switches to offering a pause. The "pause" case below does the reverse.
                    sellingAccountDetail.button_action = "pause"
                    updateActionButton(sellingAccountDetail)
                }
                "pause" -> {
                    sellingAccountDetail.button_action = "sale"
                    updateActionButton(sellingAccountDetail)
                }
                "4000110" -> {
                    // This numeric result only opens an informational dialog with a single confirm
                    // label and no click handler.
                    DialogHelper.createCommonDialog(
                        requireContext(),
                        "提示",
                        "你在《${sellingAccountDetail.game_name}》中的小号数量已到达20个的上限，不能继续创建或购买小号",
                        "",
                        "知道了",
                        null,
                        null
                    )
                }
                "4000417" -> {
                    // This numeric result opens a two-button dialog whose positive action opens
                    // the trade screen on its "buy" tab.
                    DialogHelper.createCommonDialog(requireContext(),
                        "提示",
                        "你还有订单尚未支付，请先完成支付或取消订单再进行新的购买操作",
                        "关闭",
                        "前往查看",
                        null) {
                        IntentRouter2.openMyTrade(context, "buy")
                    }
                }
                "placeOrder" -> {
                    // Opens the buy web page and passes it whatever JSON the view model built for
                    // the placed order.
                    IntentRouter2.openBrowser(requireContext(), "https://app-static.example/web/entrance/buy/account", true, mViewModel.orderJson())
                }
            }
        })
        mViewModel.goods.observe(viewLifecycleOwner, Observer {
            setupAccountList(it)
        })
        // The error observer has two paths. No connection shows a tappable link to the
        // airplane-mode settings plus a toast; any other error, including a null state, shows
        // retry text and makes the whole root tappable.
        mViewModel.networkState.observe(viewLifecycleOwner, Observer {
            when {
                it?.networkErrorType == NetworkErrorType.NO_INTERNET_CONNECTION -> {
                    binding.tvError.apply {
                        visibility = View.VISIBLE
                        // Only the word "检查" is wrapped in a font tag, so just that part of the
                        // message is coloured.
                        text = Html.fromHtml("网络异常，点击检查".replace("检查", "<font color=\"#219bfd\">检查</font>"))
                        setOnClickListener {
                            startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
                        }
                    }
                    binding.swipeRefresh.isRefreshing = false
                    // it is non-null here, because the branch condition matched on it.
                    ToastUtils.show(it!!.message)
                }
                else -> {
                    binding.tvError.apply {
                        visibility = View.VISIBLE
                        text = if (it?.networkErrorType == NetworkErrorType.CONNECT_TIMEOUT) {
                            getString(R.string.network_timeout_error)
                        } else {
                            getString(R.string.click_retry)
                        }
                    }
                    binding.swipeRefresh.isRefreshing = false
                    // The retry hides the error, shows the spinner, reloads, and then removes its
                    // own listener (it here is the root view), so the root retries at most once
                    // per error.
                    binding.root.setOnClickListener {
                        binding.tvError.visibility = View.GONE
                        binding.swipeRefresh.isRefreshing = true
                        mViewModel.loadDetail(sellId)
                        it.setOnClickListener(null)
                    }
                }
            }
        })

        // The first load happens once all observers are registered, so its result is not missed.
        mViewModel.loadDetail(sellId)
    }

    /**
     * An empty list changes nothing: the header, the "more" listener and any earlier rows all stay
     * as they were.
     */
    private fun setupAccountList(accountList: List<SellingAccountEntity>) {
        if (accountList.isNotEmpty()) {
            binding.recommendHeaderView.visibility = View.VISIBLE
            binding.tvMore.setOnClickListener {
                IntentRouter2.openAccountTrade(context)
                // The event carrying the game id and name is posted 150 ms after the trade screen
                // has been asked to open, not during the click.
                requireView().postDelayed({
                    EventBus.post(EventMessage.EventAction.ACTION_SWITCH_TO_BUY_ACCOUNT_LIST, Pair(gameId, sellingAccountDetail.game_name))
                }, 150L)
            }
            // Previously added rows are removed before new ones are inflated, so repeated
            // deliveries replace the rows instead of stacking them.
            accountItemViews.forEach { binding.rootContainer.removeView(it) }
            accountItemViews.clear()
            accountList.forEach {
                val itemBinding: BuyAccountItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_buy_account, binding.rootContainer, false)
                itemBinding.setGameItem(it)
                when {
                    it.platform == "android" -> itemBinding.ivAndroid.visibility = View.VISIBLE
                    it.platform == "ios" -> itemBinding.ivIos.visibility = View.VISIBLE
                    it.platform.contains(",") -> {
                        itemBinding.ivAndroid.visibility = View.VISIBLE
                        itemBinding.ivIos.visibility = View.VISIBLE
                    }
                }
                // Sold-out rows label their time as the deal time, and all other statuses as the
                // listing time.
                if (it.status == "sell_out") {
                    itemBinding.timeType.text = "成交时间："
                } else {
                    itemBinding.timeType.text = "上架时间："
                }
                // As with the recharge amount, setting flags drops anti-aliasing, so it is
                // restored after the strike-through is applied.
                itemBinding.tvPayAmount.paint.apply {
                    flags = Paint.STRIKE_THRU_TEXT_FLAG
                    isAntiAlias = true
                }
                // Tapping a row opens another detail screen for that row's id and game id.
                itemBinding.root.setOnClickListener { v ->
                    IntentRouter2.openGoodsDetail(context, it.id, it.game_id)
                }
                binding.rootContainer.addView(itemBinding.root)
                accountItemViews.add(itemBinding.root)
            }
        }
    }

    private fun setupBanner(imageList: List<String>) {
        // The index starts at "1/n". For example, with 5 images it reads "1/5" until a page change
        // updates it.
        binding.tvImageIndex.text = "1/${imageList.size}"
        binding.tvImageIndex.visibility = View.VISIBLE
        binding.loopingBanner.apply {
            setPageMargin(0, 0)
            setAutoTurningTime(4000)
            // A new adapter and page listener are set on every detail delivery, each tied to the
            // current image list.
            setAdapter(BannerAdapter(requireContext(), imageList))
            setOuterPageChangeListener(PageChangeListener(binding, imageList))
        }
    }

    /**
     * Shows the button and sets its text, and for some states its background, colour and click
     * handler, from button_action. An unknown value only makes the button visible and keeps
     * whatever it showed before.
     */
    private fun updateActionButton(sellingAccountDetailData: SellingAccountDetail) {
        binding.btAction.visibility = View.VISIBLE
        when (sellingAccountDetailData.button_action) {
            "buying" -> {
                binding.btAction.text = "小号正在交易中"
                binding.btAction.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_red)
            }
            "review" -> {
                binding.btAction.text = "小号正在审核中"
            }
            "customer_unavailable", "unavailable", "auto_unavailable" -> {
                binding.btAction.apply {
                    text = "已下架"
                    background = ContextCompat.getDrawable(context, R.drawable.bg_gray_coner)
                }
            }
            "buy" -> {
                binding.btAction.apply {
                    text = "立即购买"
                    setOnClickListener {
                        // If logged in, the order goes through LoginHelper.requireLogin with the
                        // price sent as a string. Otherwise the user gets a toast and the login
                        // screen opened for a result.
                        if (SessionManager.isLoggedIn()) {
                            LoginHelper.requireLogin(requireContext()) {
                                mViewModel.placeOrder(sellingAccountDetailData.id, sellingAccountDetailData.price.toString())
                            }
                        } else {
                            ToastUtils.show(getString(R.string.need_login))
                            IntentRouter2.openLoginForResult(this@GoodsDetailFragment)
                        }
                    }
                }
            }
            "pay" -> {
                binding.btAction.apply {
                    text = getString(R.string.fragment_goods_detail_label_goto_pay)
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_red)
                    setOnClickListener {
                        // Builds the payment payload from the order id, the current username, the
                        // listing title and the price, and opens the same web page with it.
                        val json = JSONObject()
                        json.put("orderId", sellingAccountDetailData.orderId)
                        json.put("account", SessionManager.getCurrentUser().username)
                        json.put("goodsName", sellingAccountDetailData.title)
                        json.put("price", sellingAccountDetailData.price)
                        IntentRouter2.openBrowser(requireContext(), "https://app-static.example/web/entrance/buy/account", true, json.toString())
                    }
                }
            }
            "sale" -> {
                binding.btAction.apply {
                    text = "恢复出售"
                    setOnClickListener {
                        // Each confirmation dialog calls updateStatus only on its positive button.
                        // The reply comes back through the action observer, which flips the
                        // button.
                        DialogHelper.createCommonDialog(context, "恢复出售",
                            "恢复后，买家直接购买即可完成交易，确定恢复出售吗？", "取消", "确定", null) {
                            mViewModel.updateStatus(sellingAccountDetailData.id, "sale")
                        }
                    }
                }
            }
            "pause" -> {
                binding.btAction.apply {
                    text = "暂停出售"
                    setOnClickListener {
                        DialogHelper.createCommonDialog(context, "暂停出售",
                            "暂停后，你的商品将不会被检索到（后续可以手动恢复），确定暂停出售吗？", "取消", "确定", null) {
                            mViewModel.updateStatus(sellingAccountDetailData.id, "pause")
                        }
                    }
                }
            }
            "sell_out" -> {
                binding.btAction.apply {
                    text = "已售出"
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                    background = ContextCompat.getDrawable(context, R.drawable.bg_border_orange_style)
                }
            }
            "not_pass" -> {
                binding.btAction.apply {
                    text = "审核不通过"
                    background = ContextCompat.getDrawable(context, R.drawable.bg_gray_coner)
                }
            }
        }
    }

    /**
     * Keeps the index text in step with the banner: the 0-based page position is shown 1-based.
     * For example, position 2 of 5 images reads "3/5".
     */
    internal class PageChangeListener(private val binding: FragmentGoodsDetailBinding,
                                      private val list: List<String>) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tvImageIndex.text = "${position + 1}/${list.size}"
        }
    }

    /**
     * Feeds image URLs to the banner pager, one page per URL. Its context must be an Activity,
     * because onCreateViewHolder casts it to get a layout inflater.
     */
    class BannerAdapter(private val context: Context,
                        private val dataList: List<String>)
        : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

        class BannerViewHolder(val binding: app.databinding.ImageOnlyBindingBase) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            val binding = holder.binding
            binding.setImageUrl(dataList[position])
            binding.ivImage.setOnClickListener {
                // Tapping an image opens the viewer with the whole resolved URL list and starts at
                // the tapped position.
                IntentRouter2.openImageViewer(context, ImageUrlUtils.resolveUrls(dataList, holder.binding.ivImage), position, "商品截图")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val binding = app.databinding.ImageOnlyBindingBase.inflate((context as Activity).layoutInflater, parent, false)
            return BannerViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }
}
