/*
 * Shows why an account deletion check failed. It reads the DeleteUserCheck that newInstance stored
 * in its arguments and makes the order and safety reason rows visible only for the checks that did
 * not pass. The failure button closes the whole hosting activity, while a back press only pops
 * this fragment off the parent's back stack.
 */
package app.deleteuser

import android.os.Bundle
import android.view.View
import navigation.BackHandler
import app.databinding.FragmentDeleteUserFailureBinding
import app.ui.LoadingFragment
import com.gh.zqzs.data.DeleteUserCheck

class DeleteUserConditionFragment : LoadingFragment(), BackHandler {

    lateinit var mBinding: FragmentDeleteUserFailureBinding

    override fun provideContentView2(): View {
        mBinding = FragmentDeleteUserFailureBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one newInstance uses, the class's fully qualified name; if
        // arguments or the parcel are missing, no reason row is made visible.
        val checkData = arguments?.getParcelable<DeleteUserCheck>(DeleteUserCheck::class.java.name)
        checkData?.let {
            if (!it.isOrderPassed()) {
                mBinding.reasonOrderTitle.visibility = View.VISIBLE
                mBinding.reasonOrderContent.visibility = View.VISIBLE
            }

            if (!it.isSafetyPassed()) {
                mBinding.reasonSafetyTitle.visibility = View.VISIBLE
                mBinding.reasonSafetyContent.visibility = View.VISIBLE
            }
        }
        mBinding.failureBtn.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        // Finishes the whole activity and ends the deletion flow, unlike onBackPressed, which only
        // pops this screen.
        activity?.finish()
    }

    companion object {
        fun newInstance(deleteUserCheck: DeleteUserCheck): DeleteUserConditionFragment {
            val fragment = DeleteUserConditionFragment()
            fragment.withArguments(Bundle().apply {
                putParcelable(DeleteUserCheck::class.java.name, deleteUserCheck)
            })
            return fragment
        }
    }
}
