/*
 * Shows the point-exchange rules by fetching the "change-game" copywritings after the view is
 * created and picking the full-rule entry from them. The request runs on the IO scheduler and its
 * result arrives on the main thread, so the callback can touch views directly. A non-blank rule is
 * rendered as HTML in the web view. Otherwise the web view is hidden and the shared load-error
 * piece shows a no-content image and message. Both display methods set the visibility of both
 * views, so whichever ran last decides what is on screen.
 */
package com.gh.zqzs.view.game.changeGame.exchange.point.rule

import android.os.Bundle
import android.view.View
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.autoDispose
import app.network.ApiCallback
import app.network.ApiClient
import app.databinding.FragmentExchangeRuleBinding
import app.model2.CopyWritingType
import app.model2.CopyWritings
import app.ui.PageFragment
import app.webview.loadRichHtml
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "intent_change_game_point_exchange_rule", container = "toolbar_container")
class ExchangeRuleFragment : PageFragment() {

    /**
     * Set in provideContentView2; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentExchangeRuleBinding

    override fun provideContentView2(): View {
        binding = FragmentExchangeRuleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setToolbarColor(R.string.fragment_change_game_exchange_rule_title)
        ApiClient.appApi.getCopywritings("change-game").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(this)
                .subscribe(object : ApiCallback<List<CopyWritings>>() {
                    override fun onSuccess(data: List<CopyWritings>) {
                        // Shows the full rule text, or an empty state when none is configured
                        val fullRule = data.find { it.type == CopyWritingType.CHANGE_GAME_FULL_RULE }?.content ?: ""
                        // isBlank also sends whitespace-only content to the empty state, not only
                        // a missing entry or null content.
                        if (fullRule.isBlank()) {
                            showNoData()
                        } else {
                            showRuleHtml(fullRule)
                        }
                    }
                }).autoDispose(viewLifecycleOwner)
    }

    fun showNoData() {
        binding.webView.visibility = View.GONE
        val errorBinding = binding.pieceLoadError
        errorBinding.loadErrorContainer.visibility = View.VISIBLE
        errorBinding.errorImage.setImageResource(R.drawable.ic_no_content)
        errorBinding.errorText.setText(R.string.fragment_change_game_exchange_rule_no_data)
    }

    fun showRuleHtml(ruleHtml: String) {
        binding.webView.visibility = View.VISIBLE
        binding.webView.loadRichHtml(ruleHtml, this)
        binding.pieceLoadError.loadErrorContainer.visibility = View.GONE
    }
}
