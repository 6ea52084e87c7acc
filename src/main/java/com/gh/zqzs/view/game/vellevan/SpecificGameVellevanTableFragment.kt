/*
 * Lists a game's server-opening times, and loads a note when the list has no content.
 * createListViewModel must run before createListAdapter, because the adapter receives the lateinit
 * mViewModel along with the Long "key_data" argument. The "key_id" argument serves both as the
 * view model's type and as the key for loading the note.
 */
package com.gh.zqzs.view.game.vellevan

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.vellevan.VellevanNoteViewModel
import app.vellevan.SpecificVellevanAdapter
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.GameServer
import app.util.DisplayUtils
import com.gh.zqzs.common.annotation.Route

@Route(container = "toolbar_container", path = "intent_game_server_time")
class SpecificGameVellevanTableFragment : BaseListFragment<GameServer, GameServer>() {

    lateinit var mViewModel: VellevanNoteViewModel
    private lateinit var mAdapter: SpecificVellevanAdapter

    override fun createListAdapter(): BaseListAdapter<GameServer> {
        mAdapter = SpecificVellevanAdapter(
            layoutInflater,
            requireArguments().getLong("key_data"),
            this,
            mViewModel
        )
        return mAdapter
    }

    override fun createListViewModel(): BaseListViewModel<GameServer, GameServer> {
        mViewModel = ViewModelProvider(this)[VellevanNoteViewModel::class.java]
        mViewModel.type = requireArguments().getString("key_id")
        return mViewModel
    }

    /**
     * Replaces the plain empty state with a note request; the observer in onViewCreated writes the
     * result into errorTv.
     */
    override fun showNoContentState() {
        mViewModel.loadNote(requireArguments().getString("key_id"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("近期开服")
        mViewModel.noteData.observe(viewLifecycleOwner) {
            // An empty note shows the fallback text; a null result makes it?.note null, which is
            // not "", so the text is set to null.
            if (it?.note == "") {
                errorTv.text = "动态开服，以游戏内实际开服时间为准"
            } else {
                errorTv.text = it?.note
            }
        }
        trackScreenEvent(arguments?.getString("game_name") ?: "")
    }

    /**
     * Puts the adapter's position row near mid-screen: if getScreenHeight gives 1920 and
     * dipToPx(70f) gives 210, the offset is (1920 - 210) / 2 = 855. The cast throws if the list
     * uses another layout manager.
     */
    fun scrollToToday() {
        (recyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(
                mAdapter.position,
                (DisplayUtils.getScreenHeight(context) - DisplayUtils.dipToPx(70f)) / 2
            )
    }
}
