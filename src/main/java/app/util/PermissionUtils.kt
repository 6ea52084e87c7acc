/*
 * Wraps runtime permission requests for phone state and external storage. Requests go through
 * RxPermissions on a FragmentActivity, and each result goes to a private handler. That handler
 * logs the grant through logPermissionGranted and runs the caller's action, or after a permanent
 * denial points the user to the app's settings page. Storage uses a stored flag to tell a first
 * permanent denial from a repeated one. ensureStoragePermission checks current grants before
 * showing a dialog that leads to the request.
 */
package app.util

import app.util.DialogHelper.showContentDialog as createTwoButtonDialog
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionUtils {
    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestPhonePermission(context: Context, permissionGrantedAction: () -> Unit) {
        // Only a FragmentActivity can host RxPermissions, so any other context shows a toast
        // naming the context and requests nothing. Throwables raised while setting up the request
        // are caught and printed.
        try {
            if (context is FragmentActivity) {
                // requestEach emits one Permission per requested name, which here is only
                // READ_PHONE_STATE.
                RxPermissions(context)
                    .requestEach(Manifest.permission.READ_PHONE_STATE)
                    .subscribe { permission: Permission ->
                        this.onPhonePermissionResult(
                            permissionGrantedAction,
                            context,
                            permission
                        )
                    }
            } else {
                ToastUtils.show("context is $context")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onPhonePermissionResult(
        permissionGrantedAction: () -> Unit,
        context: Context,
        permission: Permission
    ) {
        // When permission.granted is true, the grant is logged and the action runs. When granted and
        // shouldShowRequestPermissionRationale are both false, a dialog offers to open app settings.
        // Otherwise nothing happens.
        if (permission.granted) {
            logPermissionGranted(permission.name)
            permissionGrantedAction()
        } else if (!permission.shouldShowRequestPermissionRationale) {
            createTwoButtonDialog(
                context, getAppString(R.string.request_permission),
                getAppString(R.string.need_device_info_permission_tips),
                getAppString(R.string.dialog_voice_verify_give_up), getAppString(R.string.go_to_setting),
                null, {
                    openAppSettings(context)
                }) // 这里是显示dialog
        }
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun ensureStoragePermission(context: Context, permissionGrantedAction: () -> Unit) {
        if (context is FragmentActivity) {
            // Both read and write must already be granted to skip the dialog. In that case the
            // action runs at once and the permanent-denial flag is reset to false. A context that
            // is not a FragmentActivity does nothing.
            if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                // 已经授予权限，可以进行操作
                permissionGrantedAction()
                PrefsUtils.putBoolean2(
                    "user_has_permanently_denied_storage_permission",
                    false
                )
            } else {
                // 未授予权限，请求权限
                showStorageRationale(context, permissionGrantedAction)
            }
        }
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestStoragePermissions(context: Context, permissionGrantedAction: () -> Unit) {
        try {
            if (context is FragmentActivity) {
                // requestEachCombined emits a single Permission covering both storage names, so
                // the handler runs once for the pair.
                RxPermissions(context)
                    .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe { permission: Permission ->
                        this.onStoragePermissionResult(
                            permissionGrantedAction,
                            context,
                            permission
                        )
                    }
            } else {
                ToastUtils.show("context is $context")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A denial that still allows a rationale changes nothing: no action runs, no dialog appears
     * and the flag is left as it is.
     */
    private fun onStoragePermissionResult(
        permissionGrantedAction: () -> Unit,
        context: Context,
        permission: Permission
    ) {
        // When granted is true, the action runs and the denial flag is cleared.
        if (permission.granted) {
            logPermissionGranted(permission.name)
            permissionGrantedAction()
            PrefsUtils.putBoolean2(
                "user_has_permanently_denied_storage_permission",
                false
            )
        } else if (!permission.shouldShowRequestPermissionRationale) {
            // When granted and shouldShowRequestPermissionRationale are both false, the first time only
            // sets the flag. The next such result opens app settings directly.
            if (PrefsUtils.getBoolean2(
                    "user_has_permanently_denied_storage_permission"
                )
            ) {
                // A grant in between, here or in ensureStoragePermission, resets the flag, so the
                // next permanent denial again only sets it.
                openAppSettings(context)
            } else {
                // 用户已经永久拒绝了权限
                PrefsUtils.putBoolean2(
                    "user_has_permanently_denied_storage_permission",
                    true
                )
            }
        }
    }

    private fun showStorageRationale(context: Context, permissionGrantedAction: () -> Unit) {
        // The supplied lambda runs requestStoragePermissions with the same action, so a grant
        // there still ends in permissionGrantedAction.
        createTwoButtonDialog(
            context,
            getAppString(R.string.request_permission),
            getAppString(R.string.necessary_permission_tips),
            "以后再说",
            "开启权限",
            null,
            {
                requestStoragePermissions(
                    context,
                    permissionGrantedAction
                )
            }) // 这里是显示dialog
    }


    private fun openAppSettings(context: Context) {
        // Opens the system details page for this app, found through a package: URI built from the
        // context's own package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:" + context.packageName))
        context.startActivity(intent)
    }


    fun hasPermissions(permissions: Array<String>): Boolean {
        // Below API 23, permissions are granted at install time, so every name counts as granted.
        // An empty array also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        for (permission in permissions) {
            // Stops at the first name that is not granted to the application context.
            if (ContextCompat.checkSelfPermission(
                    App.app,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


    fun logPermissionGranted(names: String) {
        // Splits on commas and trims each part, so both a single name and a combined name list are
        // accepted.
        val split = names.split(",")
        for (s in split) {
            val str: String = s.trim()
            // Each name is checked again against the current grant before reporting. A combined
            // read and write grant reports the storage event twice, once for each name.
            if ((str == Manifest.permission.READ_EXTERNAL_STORAGE || str == Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                ContextCompat.checkSelfPermission(
                    App.app,
                    str
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                EventTracker.getInstance()
                    .reportEvent("get_permission_success", "type", "存储权限")
            }
            if (str == Manifest.permission.READ_PHONE_STATE && ContextCompat.checkSelfPermission(
                    App.app,
                    str
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                EventTracker.getInstance()
                    .reportEvent("get_permission_success", "type", "电话权限")
            }
        }
    }
}
