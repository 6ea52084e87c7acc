/*
 * Shows the signed-in user's played-games list on top of BaseListFragment. The base class obtains
 * the view model and adapter through the two factory methods. createListAdapter reads the lateinit
 * viewModel, so createListViewModel must run first or the access throws.
 */
package app.mygames

import account.session.SessionManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R

class PlayedGameFragment : BaseListFragment<Game, Game>() {

    private lateinit var viewModel: PlayedGameViewModel

    override fun createListAdapter(): BaseListAdapter<Game> {
        // Passes the same view model the fragment holds, so rows share its downloader.
        return PlayedGameAdapter(this, viewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        // The view model is scoped to this fragment, so it survives configuration changes.
        viewModel = ViewModelProvider(this).get(PlayedGameViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A logged-out user gets a toast and is sent to login, but the fragment keeps going. The
        // view model reloads the list once a login-success event arrives.
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.show(getString(R.string.need_login))
            IntentRouter2.openLogin(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds 0.5 dip of top spacing, converted to pixels for this context.
        recyclerView.addItemDecoration(SpacingItemDecoration(top = DisplayUtils.dipToPxWithContext(context, 0.5F),
                noFirstSpacing = true))
    }
}
