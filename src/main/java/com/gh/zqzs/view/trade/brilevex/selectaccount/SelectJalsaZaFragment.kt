/*
 * Shows a searchable list of JalsaZa entries for the user to pick from, behind a route that
 * requires login. A boolean argument under "key_data" is read when the adapter and the view model
 * are created: it sets the adapter's sale mode and the view model's sub-user filter, and later
 * picks the tip text. Each change in the search box hands the keyword to the view model and
 * reloads the list, while the keyboard's search key only hides the keyboard. Tapping the tip line
 * opens a fixed web page in the browser.
 */
package com.gh.zqzs.view.trade.brilevex.selectaccount

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentSelectJalsaZaBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.jalsaza.JalsaZaAdapter
import app.jalsaza.JalsaZaItem
import app.jalsaza.JalsaZaListViewModel
import app.util.IntentRouter2
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.JalsaZa

@Route(path = "intent_select_mini_account", container = "toolbar_container", needLogin = true)
class SelectJalsaZaFragment : BaseListFragment<JalsaZa, JalsaZaItem>() {
    private lateinit var mViewModel: JalsaZaListViewModel
    private lateinit var mAdapter: JalsaZaAdapter
    /**
     * Set from the "key_data" argument in createListAdapter, then read by onViewCreated and by
     * every search change, so the adapter has to be created before those run.
     */
    private var isTradeMode: Boolean = false
    lateinit var binding: FragmentSelectJalsaZaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("选择小号")
    }

    override fun createListAdapter(): BaseListAdapter<JalsaZaItem> {
        // A missing "key_data" entry reads as false, which gives the non-trade adapter and the
        // recycling tip text.
        isTradeMode = requireArguments().getBoolean("key_data")
        mAdapter = JalsaZaAdapter(requireContext())
        mAdapter.setSaleMode(isTradeMode)
        return mAdapter
    }

    override fun provideContentView2(): View {
        binding = FragmentSelectJalsaZaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListViewModel(): BaseListViewModel<JalsaZa, JalsaZaItem> {
        mViewModel = ViewModelProvider(this)[JalsaZaListViewModel::class.java]
        // Reads the same argument again instead of isTradeMode, so this works even if the view
        // model is created before the adapter.
        mViewModel.setShowSubUsers(requireArguments().getBoolean("key_data"))
        return mViewModel
    }

    private fun setupSearchInput() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The sub-user filter is set again on each keystroke so every reload keeps using
                // the same mode as the adapter.
                mViewModel.setShowSubUsers(isTradeMode)
                // Blank input such as "   " is sent as "", so whitespace never acts as a filter.
                if (s.isNullOrBlank()) {
                    mViewModel.setKeyword("")
                } else {
                    mViewModel.setKeyword(s.toString())
                }
                // Reloads on every text change, so typing "abc" asks for three reloads.
                reload()
            }
        })

        binding.searchInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            onSearchEditorAction(textView, actionId, keyEvent)
        }
    }

    // Hides the soft keyboard when the search action is triggered
    private fun onSearchEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val focus = requireActivity().currentFocus
            val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (manager.isActive && focus != null && focus.windowToken != null) {
                manager.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after the keyboard is hidden.
        return false
    }

    fun bindCustomerServiceLink() {
        binding.serviceTip.setOnClickListener {
            onCustomerServiceClick(it)
        }
    }

    private fun onCustomerServiceClick(v: View) {
        val url = "https://app-static.game-portal.example/web/entrance/custom"
        IntentRouter2.openBrowser(context, url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the function word differs: trade in trade mode, recycling otherwise.
        if (isTradeMode) binding.serviceTip.text = "部分游戏不支持交易功能 ，如有疑问，请联系客服" else binding.serviceTip.text = "部分游戏不支持回收功能 ，如有疑问，请联系客服"

        setupSearchInput()
        bindCustomerServiceLink()
    }
}
