/*
 * Shows one user's comments in a list, taking the user id from the key_id argument, or an empty
 * string when it is absent.
 */
package personalhome

import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Comment

class PersonalHomepageFragment : BaseListFragment<Comment, Comment>() {
    private lateinit var mViewModel: PersonalHomepageViewModel

    override fun createListAdapter(): BaseListAdapter<Comment> {
        // mViewModel is lateinit, so createListViewModel must run before this.
        return PersonalCommentAdapter(mViewModel, this, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Comment, Comment> {
        mViewModel = ViewModelProvider(this).get(PersonalHomepageViewModel::class.java)
        mViewModel.setUserId(requireArguments().getString("key_id") ?: "")
        return mViewModel
    }
}
