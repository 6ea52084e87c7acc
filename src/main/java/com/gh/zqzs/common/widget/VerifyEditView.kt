package com.gh.zqzs.common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of the login screen's verification code. Once all CODE_LENGTH digits are typed, the
 * confirm action gets the code.
 */
class VerifyEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private var confirmAction: ((String) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == CODE_LENGTH) confirmAction?.invoke(s.toString())
            }
        })
    }

    fun setInputConfirmAction(action: (String) -> Unit) {
        confirmAction = action
    }

    fun clearInput() {
        setText("")
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
