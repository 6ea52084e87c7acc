package app.dialog

import android.content.Context
import dialog.ConfirmDialog

/** The common two-button confirm dialog, built by title, message and positive button. */
class CommonDialog {

    class Builder {
        private val builder = ConfirmDialog.Builder()

        fun setTitle(title: String) = apply { builder.setTitle(title) }

        fun setMessage(message: String) = apply { builder.setMessage(message) }

        fun setPositiveButton(text: String, callback: () -> Unit) = apply { builder.setConfirmButton(text, callback) }

        fun show(context: Context) = builder.show(context)
    }
}
