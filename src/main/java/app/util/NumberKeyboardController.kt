/*
 * Drives a row of EditText fields with a custom on-screen number keyboard instead of the system
 * keyboard. Each field's input type is cleared and clicking any field slides the KeyboardView in.
 * Key presses write single digits into the field at position and advance it; delete clears the
 * current field or steps back to the previous one. The field logic assumes at least four
 * EditTexts, since position is capped at index 3.
 */
package app.util

import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.InputType
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import com.beieryouxi.zqshouyou.R

class NumberKeyboardController(private val keyboardView: KeyboardView, private val editTexts: Array<EditText>) {

    // 数字键盘
    private val keyboard = Keyboard(keyboardView.context, R.xml.cunstomer_number_keyboard)
    /**
     * Index into editTexts of the field being edited; it stays within 0 to 3.
     */
    var position = 0 // 用来标记当前光标位置
    // 自定义键盘事件监听
    private val keyListener = object : KeyboardView.OnKeyboardActionListener {
        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            // -5 表示删除键的点击，-3 表示取消键的点击
            when (primaryCode) {
                // Delete on a filled field only clears it; on an empty field it disables that
                // field and moves focus back one, clamped at index 0.
                Keyboard.KEYCODE_DELETE -> if (editTexts[position].text.toString().isNotEmpty()) {
                    editTexts[position].text.clear()
                } else {
                    editTexts[position].clearFocus()
                    // At index 0 the same field is disabled and then enabled again, so it stays
                    // usable.
                    editTexts[position].isEnabled = false
                    position -= 1
                    if (position < 0) {
                        position = 0
                    }
                    editTexts[position].isEnabled = true
                    editTexts[position].text.clear()
                    editTexts[position].requestFocus()
                }
                Keyboard.KEYCODE_CANCEL -> {
                }
                else -> if (primaryCode != Keyboard.KEYCODE_CANCEL && position < 4) {
                    editTexts[position++].setText(primaryCode.toString())
                    if (position == 4)
                        position = 3
                }
            }
        }

        override fun onPress(primaryCode: Int) { // 按键按下
        }

        override fun onRelease(primaryCode: Int) = Unit

        override fun onText(text: CharSequence) =  Unit

        override fun swipeDown() =  Unit

        override fun swipeLeft() =  Unit

        override fun swipeRight() =  Unit

        override fun swipeUp() =  Unit
    }

    private val showAnimation = AnimationUtils.loadAnimation(keyboardView.context, R.anim.enter_from_bottom)
    private val hideAnimation = AnimationUtils.loadAnimation(keyboardView.context, R.anim.exit_from_bottom)

    init {
        // 禁用EditText默认键入事件
        for (editText in editTexts) {
            // TYPE_NULL keeps the system soft keyboard from opening for these fields.
            editText.inputType = InputType.TYPE_NULL
            editText.setOnClickListener { v: View -> onEditTextClicked(v) }
        }

        // 设定自定义键盘监听
        keyboardView.setOnKeyboardActionListener(keyListener)
        keyboardView.keyboard = keyboard
        keyboardView.isEnabled = true
        // Turns off the enlarged key preview popup shown on press.
        keyboardView.isPreviewEnabled = false
    }

    private fun onEditTextClicked(view: View) {
        show()
    }

    fun hide() {
        // Only animates out when the keyboard is currently visible or invisible, so repeated hide
        // calls do not replay the animation.
        if (keyboardView.visibility == View.VISIBLE || keyboardView.visibility == View.INVISIBLE) {
            keyboardView.startAnimation(hideAnimation)
            keyboardView.visibility = View.GONE
        }
    }

    fun show() {
        // Only animates in when the keyboard is hidden, so clicks on fields while it is showing do
        // nothing.
        if (keyboardView.visibility == View.INVISIBLE || keyboardView.visibility == View.GONE) {
            keyboardView.startAnimation(showAnimation)
            keyboardView.visibility = View.VISIBLE
        }
    }
}
