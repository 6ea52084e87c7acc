/*
 * Validates a phone number typed in an EditText and records the outcome on a CheckedTextView: an
 * error message goes into the button's tag and the checked state marks validity. showTagMessage
 * later reads that tag and toasts it, letting a click handler block submission while an error
 * message is pending.
 */
package app.util

import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText

object PhoneInputValidator {
    fun validatePhone(input: EditText, postButton: CheckedTextView) {

        val phone = input.text.toString()

        // Empty input and a failed pattern match each store a different message and uncheck the
        // button; only a match clears the tag.
        if (TextUtils.isEmpty(phone)) {
            postButton.tag = "请输入手机号码"
            postButton.isChecked = false
            return
        } else if (!AccountValidator.PHONE_PATTERN.matcher(phone).matches()) {
            postButton.tag = "请输入正确手机号码"
            postButton.isChecked = false
            return
        } else {
            postButton.tag = null
            postButton.isChecked = true
        }
    }

    /**
     * Returns true when a non-empty message was shown, meaning the input is still invalid.
     */
    fun showTagMessage(postButton: View) : Boolean {
        val message = postButton.tag?.toString()

        if (message != null && !TextUtils.isEmpty(message)) {
            ToastUtils.show(message)
            return true
        }

        return false
    }
}
