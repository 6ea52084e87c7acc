/*
 * Callback contract for receiving an `Intent` and a `PermissionState` result.
 */
package app.util

import android.content.Intent

interface PageCallback {
    fun handleIntent(intent: Intent)

    fun handlePage(result: PermissionState)
}
