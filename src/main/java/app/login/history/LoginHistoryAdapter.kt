/*
 * Shows the saved login accounts in a RecyclerView. Each row is inflated from the login history
 * item layout and handed to LoginHistoryViewHolder together with the shared callback. Taps on a
 * row go to that callback.
 */
package app.login.history

import android.content.Context
import android.view.ViewGroup
import app.base.BaseAdapter
import app.databinding.LoginHistoryItemBinding
import app.model2.AccountInfo
import app.util.floatToPx
import com.beieryouxi.zqshouyou.R

class LoginHistoryAdapter(
    context: Context, private val mAccountList: ArrayList<AccountInfo>, private val mCallback: LoginHistoryCallback
) : BaseAdapter<LoginHistoryViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginHistoryViewHolder {
        val itemView = inflater.inflate(R.layout.login_history_expand_item, parent, false)
        val binding = LoginHistoryItemBinding.bind(itemView)
        return LoginHistoryViewHolder(binding, mCallback)
    }

    override fun onBindViewHolder(holder: LoginHistoryViewHolder, position: Int) {
        val accountInfo = mAccountList[position]
        // The refresh lambda redraws every row from mAccountList. This makes a removal done in the
        // delete callback visible.
        holder.bind(accountInfo) {
            notifyDataSetChanged()
        }
        // The last row also gets a bottom gap, so the list ends with the same space each row has
        // above it. For example, with three accounts only position 2 gets bottom padding.
        if (position == itemCount - 1) {
            holder.binding.root.setPadding(0, 12f.floatToPx(), 0, 12f.floatToPx())
        } else {
            holder.binding.root.setPadding(0, 12f.floatToPx(), 0, 0)
        }
    }

    override fun getItemCount(): Int {
        return mAccountList.size
    }
}
