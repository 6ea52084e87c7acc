package app.widget

import android.text.InputType
import android.text.method.NumberKeyListener

/** Lets a password field take only visible ASCII characters: letters, digits and symbols, no spaces. */
class PasswordKeyListener : NumberKeyListener() {
    override fun getAcceptedChars(): CharArray = CharArray(126 - 33 + 1) { (33 + it).toChar() }

    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
}
