/*
 * Shows the current user's username, nickname, avatar and, if one is set, a masked mobile number.
 * The revoke button calls DeleteUserConfirmViewModel.fetchDeleteDate. When the date arrives, the
 * username is removed from AccountHistory and a dialog reports the date; confirming it logs out
 * and finishes the activity. The close button finishes the activity directly.
 */
package app.deleteuser

import account.session.SessionManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import navigation.BackHandler
import app.databinding.FragmentDeleteUserSubmittedBinding
import app.ui.LoadingFragment
import app.util.AccountHistory
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.StringUtils
import app.util.observeNonNull

class DeleteUserSubmittedFragment : LoadingFragment(), BackHandler {

    private lateinit var mViewModel: DeleteUserConfirmViewModel
    private lateinit var mBinding: FragmentDeleteUserSubmittedBinding

    override fun provideContentView2(): View {
        mBinding = FragmentDeleteUserSubmittedBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel =
            ViewModelProvider(this).get(DeleteUserConfirmViewModel::class.java)

        mViewModel.getDeleteDateResult().observeNonNull(this) {
            // The account leaves the local history as soon as the date arrives, before the user
            // confirms the dialog.
            AccountHistory.removeAccount(SessionManager.currentUser.username)
            showSubmittedDialog(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userInfo = SessionManager.currentUser
        mBinding.usernameText.text = userInfo.username
        mBinding.nicknameText.text = userInfo.nickname
        ImageLoader.loadImage(context, userInfo.icon, mBinding.avatarImage)
        // An empty number leaves the mobile row at its layout visibility; otherwise it shows the
        // value passed through StringUtils.maskMiddle.
        if (userInfo.mobile.isNotEmpty()) {
            mBinding.mobileText.text = StringUtils.maskMiddle(userInfo.mobile)
            mBinding.mobileText.visibility = View.VISIBLE
        }

        mBinding.closeButton.setOnClickListener { onCloseClicked(it) }
        mBinding.revokeButton.setOnClickListener { onRevokeClicked(it) }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun onCloseClicked(v: View) {
        activity?.finish()
    }

    private fun onRevokeClicked(v: View) {
        mViewModel.fetchDeleteDate()
    }

    private fun showSubmittedDialog(deleteDate: String) {
        // The dialog is made non-cancelable, so its button is the way to close it and continue.
        DialogHelper.showContentDialog(
            requireContext(),
            "注销信息已提交",
            "你的 账号将在${deleteDate}被永久删除。在其期间你仍可登录示例应用撤销注销操作",
            null,
            "确定",
            null
        ) {
            // Logout runs before finishing, so the session is already cleared when the activity
            // closes.
            SessionManager.logout()
            activity?.finish()
        }.also { dialog ->
            dialog.setCancelable(false)
        }

    }

    companion object {
        fun newInstance() = DeleteUserSubmittedFragment()
    }
}
