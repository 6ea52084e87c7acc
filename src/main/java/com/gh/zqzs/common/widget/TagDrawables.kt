package com.gh.zqzs.common.widget

/**
 * Background of a history/hot search tag: a pill in the given colour.
 */
object TagDrawables {
    @JvmStatic
    fun getBackground(colorRes: Int) = DrawableUtils.createRoundDrawable(colorRes)
}
