/*
 * Shows a paged list of category rotation banners and topic rows backed by ClassifyListViewModel.
 * createListViewModel builds that view model through a factory and gives it the classify_id
 * argument before returning it. createListAdapter passes the adapter a page track that gets an
 * extra tab label when the host is MainActivity.
 */
package app.classify

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.ViewModelFactory
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.ChoiceCategory
import app.model2.ClassifyListItem
import app.util.getApiRepository
import app.util.getApp
import app.util.getAppComponent
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.game.classify.newClassify.ChoiceClassifyListAdapter

class ChoiceClassifyFragment : BaseListFragment<ChoiceCategory, ClassifyListItem>() {
    override fun getDefaultTitle(): String = "分类(v3.9.2)"

    lateinit var mViewModel: ClassifyListViewModel

    override fun createListViewModel(): BaseListViewModel<ChoiceCategory, ClassifyListItem> {
        // ViewModelProvider keys the instance by class, so when one is already stored for this
        // fragment it is returned and the freshly built one goes unused.
        mViewModel = ViewModelProvider(this, ViewModelFactory(ClassifyListViewModel(getApp(), getAppComponent(), getApiRepository())))
                .get(ClassifyListViewModel::class.java)
        // Calling toString on the nullable result turns a missing bundle or key into the text
        // "null" rather than an empty id.
        mViewModel.classifyId = arguments?.getString("classify_id").toString()
        return mViewModel
    }

    override fun createListAdapter(): BaseListAdapter<ClassifyListItem> {
        // Only inside MainActivity is the tracking path extended with the home tab label; other
        // hosts keep the fragment's own pageTrack.
        return ChoiceClassifyListAdapter(this, if (activity is MainActivity) pageTrack.merge("首页分类Tab") else pageTrack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so recyclerView is already set up by the base fragment.
        recyclerView.setBackgroundColor(Color.WHITE)
    }
}
