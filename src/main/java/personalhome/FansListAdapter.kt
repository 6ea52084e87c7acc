/*
 * Binds each fan or followed user to a data-bound row. Tapping the row opens that user's homepage,
 * and the button follows or unfollows after a login check. Requests run on the IO scheduler and
 * are held in the view model's disposables. On the main thread they flip item.isFollow and rebind
 * the row if it still shows that item. Failures only show a toast.
 */
package personalhome

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import account.session.SessionManager
import app.databinding.ItemFansBinding
import app.list.BaseListAdapter
import app.model2.Fans
import app.network.ApiClient
import app.util.IntentRouter2
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.me.personcenter.FansListFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class FansListAdapter(
    private val fragment: FansListFragment,
    private val viewModel: FansListViewModel,
    mPageTrack: PageTrack
) : BaseListAdapter<Fans>() {

    private val pageTrack = mPageTrack

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Fans, position: Int) {
        // Holders of any other type are left as they are; only FanViewHolder rows get bound.
        if (holder !is FanViewHolder) return
        holder.binding.item = item
        holder.binding.root.setOnClickListener {
            // The row tap passes the fan's userId and extends the page track with a label that
            // includes the nickname.
            IntentRouter2.openPersonalHomepage(fragment.requireContext(), item.userId, pageTrack.append("粉丝列表-粉丝[${item.nickname}]"))
        }
        holder.binding.followButton.setOnClickListener {
            if (SessionManager.isLoggedIn()) {
                if (item.isFollow) {
                    // The request is added to the view model's disposables, so its lifetime
                    // follows the view model rather than this adapter.
                    viewModel.disposables.add(ApiClient.appApi.unfollowUser(item.userId)
                        .subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                           // Updates the item, then rebinds if the holder still shows it so the
                           // button reflects the new follow value.
                           item.isFollow = false
                           if (holder.binding.item === item) holder.binding.item = item
                        }, {ToastUtils.show("操作失败") }))
                } else {
                    // Following yourself is refused locally before any request is made; the
                    // unfollow branch has no such check.
                    if (item.userId == SessionManager.userInfo.userId) {
                        ToastUtils.show("不能关注自己哦")
                        return@setOnClickListener
                    }
                    viewModel.disposables.add(ApiClient.appApi.followUser(item.userId)
                        .subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                           item.isFollow = true
                           if (holder.binding.item === item) holder.binding.item = item
                        }, { ToastUtils.show("操作失败") }))
                }
            } else {
                // Logged-out users get a toast and are sent to login, and the item's follow state
                // stays unchanged.
                ToastUtils.show(fragment.getString(R.string.need_login))
                IntentRouter2.openLogin(fragment.requireContext())
            }
        }
    }

    class FanViewHolder(val binding: ItemFansBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        val binding = DataBindingUtil.inflate<ItemFansBinding>(fragment.layoutInflater, R.layout.item_fans, parent, false)
        return FanViewHolder(binding)
    }
}
