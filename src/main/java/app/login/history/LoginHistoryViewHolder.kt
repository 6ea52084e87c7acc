/*
 * Binds one saved account to a list row and turns row taps and delete taps into callback events. A
 * delete first shows a confirmation dialog. Only on confirm does it call onAccountDelete and then
 * the refresh lambda passed in by the adapter. The mapping from AccountInfo fields to views lives
 * in the companion, so it takes views as arguments and needs no holder instance.
 */
package app.login.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoginHistoryItemBinding
import app.model2.AccountInfo
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.StringUtils
import app.util.getAppString
import app.comment.setWealthLevelImage
import com.beieryouxi.zqshouyou.R

class LoginHistoryViewHolder(
    val binding: LoginHistoryItemBinding, private val mCallback: LoginHistoryCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set again on every bind because a recycled holder may now show a different
     * account. Each lambda captures the account for this bind.
     */
    fun bind(accountInfo: AccountInfo, refreshList: () -> Unit) {
        binding.accountInfo.apply {
            AccountBinder.bindAccount(
                icon, phone, lastGame, nickName, zhiyueLevel, accountInfo
            )
        }
        binding.root.setOnClickListener { onItemClicked(accountInfo, it) }
        binding.deleteButton.setOnClickListener { onDeleteClicked(accountInfo, refreshList, it) }
    }

    private fun onItemClicked(accountInfo: AccountInfo, view: View) {
        mCallback.onAccountClick(accountInfo)
    }

    private fun onDeleteClicked(accountInfo: AccountInfo, refreshList: () -> Unit, view: View) {
        // On confirm, the delete callback runs before refreshList, so the redraw reads the list
        // after the removal.
        DialogHelper.showContentDialog(binding.root.context, "提示", "确定在登录记录中删除该账号吗？", "取消", "确定", null) {
            mCallback.onAccountDelete(accountInfo)
            refreshList()
        }
    }

    companion object AccountBinder {
        fun bindAccount(
            iconView: ImageView,
            phoneView: TextView,
            lastGameView: TextView,
            nickNameView: TextView,
            zhiyueMemberView: ImageView,
            accountInfo: AccountInfo
        ) {
            ImageLoader.loadImage(iconView.context, accountInfo.avatarUrl, iconView)
            val phone = accountInfo.phone
            // A phone number, masked in the middle, is shown in preference to the account name.
            // The leading icon marks which of the two is shown.
            if (!phone.isNullOrEmpty()) {
                phoneView.text = StringUtils.maskMiddle(phone)
                phoneView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.login_history_phone, 0, 0, 0)
            } else {
                phoneView.text = accountInfo.account
                phoneView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.login_history_account, 0, 0, 0)
            }

            val gameNameIgnoreBox = accountInfo.gameNameIgnoreBox
            val gameName = accountInfo.gameName
            var realGameName = ""
            // gameNameIgnoreBox takes priority. gameName is used only when it does not contain the
            // text of R.string.fragment_about_6. For example, a null gameNameIgnoreBox and a
            // gameName without that text give gameName, but with that text they give an empty
            // name.
            when {
                !gameNameIgnoreBox.isNullOrEmpty() -> {
                    realGameName = gameNameIgnoreBox
                }

                !gameName.isNullOrEmpty() -> {
                    realGameName = if (!gameName.contains(getAppString(R.string.fragment_about_6))) {
                        gameName
                    } else {
                        ""
                    }
                }
            }
            // GONE rather than a blank line, so the row takes no space when no game name is left.
            if (!realGameName.isNullOrEmpty()) {
                lastGameView.text = "最近登录：$realGameName"
                lastGameView.visibility = View.VISIBLE
            } else {
                lastGameView.visibility = View.GONE
            }

            nickNameView.text = if (!accountInfo.nickName.isNullOrEmpty()) {
                accountInfo.nickName
            } else {
                "星游玩家"
            }
            val level = accountInfo.level
            // A negative level hides the badge. Zero and above show it, with the image chosen by
            // setWealthLevelImage.
            if (level >= 0) {
                zhiyueMemberView.visibility = View.VISIBLE
                setWealthLevelImage(level, zhiyueMemberView)
            } else {
                zhiyueMemberView.visibility = View.GONE
            }
        }
    }

}
