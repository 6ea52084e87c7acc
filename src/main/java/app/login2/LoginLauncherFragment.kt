/*
 * Handles a login request made with a game id and client key. onCreate checks the arguments,
 * builds LoginViewModel through its factory and observes its result. A loading state shows the
 * auth dialog, success returns the code to the calling activity with RESULT_OK, and any other
 * state returns RESULT_CANCELED. onViewCreated starts the request if a session is already logged
 * in, and otherwise asks the container fragment to show a login page.
 */
package app.login2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import account.session.SessionManager
import app.login.LoginPageType
import app.resource.ResourceStatus
import app.ui.LoadingFragment
import app.util.ToastUtils
import app.util.observeNonNull
import com.gh.zqzs.App
import com.gh.zqzs.view.login.LoginContainerFragment

class LoginLauncherFragment : LoadingFragment() {
    
    private lateinit var viewModel: LoginViewModel
    /**
     * Assigned on LOADING and dismissed on every other state. It stays null if the activity is not
     * a FragmentActivity.
     */
    private var loadingDialog: LoginAuthLoadingDialog? = null
    
    /**
     * The content is only a plain white view.
     */
    override fun provideContentView2(): View {
        return View(context).apply {
            setBackgroundColor(Color.WHITE)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val gameId = arguments?.getString("game_id")
        val clientKey = arguments?.getString("client_key")
        
        // Missing or empty arguments cancel and finish the activity before viewModel is set, which
        // is why onViewCreated checks isInitialized.
        if (gameId.isNullOrEmpty() || clientKey.isNullOrEmpty()) {
            ToastUtils.showToast("来源非法无法请求登录")
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return
        }
        
        val factory = LoginViewModel.LoginViewModelFactory(
            App.app,
            gameId,
            clientKey
        )
        // The view model is scoped to this fragment through the provider.
        viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)
        
        viewModel.result.observeNonNull(this) { resource ->
            if (resource.status == ResourceStatus.LOADING) {
                // Each LOADING state shows a new dialog and replaces the stored reference.
                loadingDialog = LoginAuthLoadingDialog.show(activity)
            } else if (resource.status == ResourceStatus.SUCCESS) {
                loadingDialog?.dismissSafely()
                val code = resource.data
                val intent = Intent()
                // The extra holds whatever resource.data contains, which may be null.
                intent.putExtra("code", code)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            } else {
                loadingDialog?.dismissSafely()
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        if (SessionManager.isLoggedIn()) {
            // viewModel is not set if onCreate returned early because of bad arguments.
            if (::viewModel.isInitialized) viewModel.requestLogin()
        } else {
            val containerFragment = activity?.supportFragmentManager
                ?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")
                    as? LoginContainerFragment
            // PASSWORD is used when resolveLoginType returns null.
            val pageType = containerFragment?.resolveLoginType(null) ?: LoginPageType.PASSWORD
            containerFragment?.showLoginPage(pageType)
        }
    }
}
