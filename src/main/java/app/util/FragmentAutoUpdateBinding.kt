package app.util

import android.content.Context

/** The SDK entry that initSdk() starts (named so by its caller): it holds the context it was started with. */
class FragmentAutoUpdateBinding private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context, callback: Any?) {
        this.context = context
    }

    companion object {
        private val instance = FragmentAutoUpdateBinding()

        @JvmStatic
        fun getInstance(): FragmentAutoUpdateBinding = instance
    }
}
