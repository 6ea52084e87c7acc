/*
 * Resolves an intent type string into an Intent or a Fragment. Target classes are found by
 * scanning the class index for Route annotations whose path equals the type. navigate normalizes
 * the type, short-circuits the main screen, looks up the route, checks login and picks a host
 * Activity from the route's container, then hands the result to a PageCallback. No state is kept
 * between calls, so every lookup re-scans the index.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account.session.SessionManager
import app.dialog.SwitchAccountDialog
import app.model2.AccountInfo
import app.ui.LoadingFragment
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.view.FullScreenActivity
import com.gh.zqzs.common.view.RouterActivity
import com.gh.zqzs.common.view.SingleTaskRouterActivity
import com.gh.zqzs.common.view.SingleTaskToolbarActivity
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.view.LoginProxyActivity
import com.gh.zqzs.view.MainActivity
import app.activity.ActivityStack
import org.atteo.classindex.ClassIndex

object IntentRouter {

    /**
     * The Activity is taken from ActivityStack when the delayed post runs, not when navigation
     * starts.
     */
    private fun showPopup(accountInfo: AccountInfo) {
        // 在栈顶Activity显示弹窗
        val activity = ActivityStack.getInstance().currentActivity()
        SwitchAccountDialog.show(activity, accountInfo)
    }

    private fun ensurePermission(
        context: Context,
        intentType: String,
        callback: (Boolean) -> Unit
    ) {
        callback(true)
    }


    private fun findRouteClass(path: String): Class<*>? {
        var cl: Class<*>? = null
        // Returns the first annotated class whose Route.path equals the path, or null when none
        // matches.
        for (c in findAnnotatedClasses(Route::class.java)) {
            val route = c.getAnnotation(Route::class.java)
            if (route != null && route.path == path) {
                logError("has duplicate class, check please ->$path", false)
                cl = c
                break
            }
        }
        logError("class not found, please add route annotation to target class=>$path", cl == null)
        return cl
    }

    /**
     * Maps the annotation's container string to a host Activity. A null or unknown string is
     * logged and falls back to RouterActivity.
     */
    private fun containerClass(
        containerType: String?
    ) = when (containerType) {
        "router_container" -> RouterActivity::class.java
        "toolbar_container" -> ToolbarActivity::class.java
        "single_task_router_container" -> SingleTaskRouterActivity::class.java
        "single_task_toolbar_container" -> SingleTaskToolbarActivity::class.java
        "full_screen_container" -> FullScreenActivity::class.java
        else -> {
            logError("class not found, please check route annotation container")
            RouterActivity::class.java
        }
    }


    private fun findAnnotatedClasses(annotation: Class<out Annotation>): Iterable<Class<*>> {
        // 没有可用的ClassLoader时直接返回空列表
        Thread.currentThread().getContextClassLoader()
            ?: App.app.classLoader
            ?: run { logError("classLoader is null");return emptyList<Class<*>>() }

        return ClassIndex.getAnnotated(annotation, App.app.classLoader)
    }

    private fun buildMainIntent(
        context: Context,
        intentType: String,
        bundle: Bundle?
    ): Intent? {
        // Only "intent_main" is built here. intent_type is put before the extras, so a bundle
        // entry with the same key replaces it. Any other type returns null, and navigate goes on
        // to route lookup.
        return when (intentType) {
            "intent_main" -> {
                Intent(context, MainActivity::class.java).apply {
                    putExtra("intent_type", intentType)
                    bundle?.let { putExtras(it) }
                }
            }

            else -> null
        }
    }


    private fun findRoute(path: String): Route? {
        findAnnotatedClasses(Route::class.java).forEach { c ->
            val route = c.getAnnotation(Route::class.java)
            if (route != null && route.path == path) {
                return route
            }
        }
        return null
    }

    /**
     * For example, "intent_main" with page "rank" becomes "intent_leader_board", and the four
     * topic types all map to "intent_topic_container". Other values pass through unchanged.
     */
    fun normalizeIntentType(intentType: String, bundle: Bundle?) =
        when (intentType) {//对部分特殊的跳转进行处理
            "intent_main" -> if ("rank" == bundle?.getString("page"))
                "intent_leader_board" else intentType
            //专题二级和二级方式部分合一
            "intent_topic_game", "intent_topic_vertical",
            "intent_topic_tab", "intent_topic_icon_wall" ->
                "intent_topic_container"

            else -> intentType
        }

    //检查userName，如果与登录用户不一样，则显示弹窗
    fun handleUserChange(userName: String?) {
        // Nothing is shown when userName is null, nobody is logged in, the name matches the
        // current user, or findAccount returns null. Otherwise the dialog is posted one second
        // later.
        if (userName != null) {
            if (SessionManager.isLoggedIn()
                && SessionManager.currentUser.username != userName
            ) {
                val accountInfo = findAccount(userName)
                if (accountInfo != null) {
                    App.app.appComponent.handler.postDelayed({ showPopup(accountInfo) }, 1000L)
                }
            }
        }
    }

    fun createFragment(
        intentType: String,
        bundle: Bundle?
    ): LoadingFragment? {
        // Looks up the raw intentType, not the normalized one. newInstance needs a public
        // no-argument constructor, and an instance that is not a LoadingFragment is dropped and
        // null is returned.
        val routeClass = findRouteClass(intentType)
        if (routeClass == null) {
            return null
        }
        val fragment = routeClass.newInstance()
        if (fragment is LoadingFragment) {
            fragment.arguments = bundle
            return fragment
        }
        return null
    }

    fun navigate(
        context: Context,
        intentType: String,
        bundle: Bundle?,
        intentCallback: PageCallback
    ) {

        val normalizedType = normalizeIntentType(intentType, bundle)

        val returnIntent = buildMainIntent(context, normalizedType, bundle)
        if (returnIntent != null) {
            intentCallback.handleIntent(returnIntent)
            return
        }

        // Route lookup uses the normalized type. A missing route reports NOT_FOUNT through the
        // callback and builds no Intent.
        val route = findRoute(normalizedType)

        if (route == null) {
            intentCallback.handlePage(PermissionState.NOT_FOUNT)
            return
        }

        ensurePermission(context, intentType) { ok ->
            if (!ok) {
                intentCallback.handlePage(PermissionState.PERMISSION_REJECT)
                return@ensurePermission
            }

            // A route that needs login sends the user to LoginProxyActivity, carrying the
            // normalized type and the same extras, instead of to the target container.
            if (route.needLogin && !SessionManager.isLoggedIn()) {
                val intent = Intent(
                    context,
                    LoginProxyActivity::class.java
                ).apply {
                    putExtra("intent_type", normalizedType)
                    bundle?.let { putExtras(it) }
                }
                intentCallback.handleIntent(intent)
                return@ensurePermission
            }

            val container =
                containerClass(route.container)

            val intent =
                Intent(
                    context,
                    container
                ).apply {
                    // Extras go in before intent_type, so the normalized type wins over any
                    // "intent_type" key in the bundle. user_name is then read back from these same
                    // extras.
                    bundle?.let { putExtras(it) }
                    putExtra("intent_type", normalizedType)
                    //检查userName，如果与登录用户不一样，则显示弹窗
                    handleUserChange(getStringExtra("user_name"))
                }
            intentCallback.handleIntent(intent)
        }
    }

}
