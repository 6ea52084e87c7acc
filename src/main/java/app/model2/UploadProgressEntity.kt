/*
 * Bytes uploaded out of total, with optional views to update; @JvmOverloads lets Java callers omit
 * the trailing views.
 */
package app.model2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class UploadProgressEntity @JvmOverloads constructor(
    val uploaded: Long,
    val total: Long,
    val progressText: TextView? = null,
    val progressImage: ImageView? = null,
    val progressView: View? = null
)
