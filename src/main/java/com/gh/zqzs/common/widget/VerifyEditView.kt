package com.gh.zqzs.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.widget.SimpleTextWatcher

/**
 * Input of the login screen's verification code: digits only, at most [CODE_LENGTH]; once the
 * code is complete the confirm action gets it.
 */
class VerifyEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var inputConfirmAction: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (s.length == CODE_LENGTH) inputConfirmAction?.invoke(s.toString())
            }
        })
    }

    fun setInputConfirmAction(action: (String) -> Unit) {
        inputConfirmAction = action
    }

    fun clearInput() {
        setText("")
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
