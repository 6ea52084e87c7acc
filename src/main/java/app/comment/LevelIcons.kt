/*
 * Maps numeric wealth levels, experience levels and reward scores to drawable resources and puts
 * them into an ImageView. Each function matches exact values in a when with no ranges. Only
 * setWealthLevelDrawable and setRewardScoreIcon clear the image for some inputs; the other two
 * leave the view as it is when the value matches no branch. In a reused view, that means an
 * unmatched value keeps whatever icon was shown before.
 */
package app.comment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.beieryouxi.zqshouyou.R

/**
 * Matches 0 through 15 to w_lv0 to w_lv15. Any other level has no else branch, so the view keeps
 * its current image; for example, 16 or -1 changes nothing.
 */
fun setWealthLevelImage(level: Int, imageView: ImageView) {
    when (level) {
        0 -> imageView.setImageResource(R.drawable.w_lv0)
        1 -> imageView.setImageResource(R.drawable.w_lv1)
        2 -> imageView.setImageResource(R.drawable.w_lv2)
        3 -> imageView.setImageResource(R.drawable.w_lv3)
        4 -> imageView.setImageResource(R.drawable.w_lv4)
        5 -> imageView.setImageResource(R.drawable.w_lv5)
        6 -> imageView.setImageResource(R.drawable.w_lv6)
        7 -> imageView.setImageResource(R.drawable.w_lv7)
        8 -> imageView.setImageResource(R.drawable.w_lv8)
        9 -> imageView.setImageResource(R.drawable.w_lv9)
        10 -> imageView.setImageResource(R.drawable.w_lv10)
        11 -> imageView.setImageResource(R.drawable.w_lv11)
        12 -> imageView.setImageResource(R.drawable.w_lv12)
        13 -> imageView.setImageResource(R.drawable.w_lv13)
        14 -> imageView.setImageResource(R.drawable.w_lv14)
        15 -> imageView.setImageResource(R.drawable.w_lv15)
    }
}

/**
 * Matches 0 through 15 to wealth_lv0 to wealth_lv15. A null level or a value outside that range
 * makes drawable null, which clears the view.
 */
fun setWealthLevelDrawable(level: Int?, imageView: ImageView) {
    val context = imageView.context
    val drawable: Drawable? = when (level) {
        0 -> {
            // getDrawable may return null. The safe calls then skip setBounds, and null reaches
            // setImageDrawable.
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv0)
            // Bounds start at 0,0 and span the drawable's minimum width and height. Every branch
            // repeats this same step.
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        1 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv1)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        2 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv2)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        3 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv3)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        4 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv4)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        5 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv5)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        6 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv6)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        7 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv7)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        8 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv8)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        9 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv9)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        10 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv10)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        11 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv11)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        12 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv12)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        13 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv13)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        14 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv14)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        15 -> {
            val d = ContextCompat.getDrawable(context, R.drawable.wealth_lv15)
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            d
        }
        else -> null
    }

    // Runs for every level, so an unmatched level always replaces the old image with nothing.
    imageView.setImageDrawable(drawable)
}

/**
 * Matches 1 through 25 to experience_lv1 to experience_lv25. There is no branch for 0, so 0, null
 * and out-of-range levels leave the current image unchanged.
 */
fun setExperienceLevelIcon(level: Int?, imageView: ImageView) {
    when (level) {
        1 -> imageView.setImageResource(R.drawable.experience_lv1)
        2 -> imageView.setImageResource(R.drawable.experience_lv2)
        3 -> imageView.setImageResource(R.drawable.experience_lv3)
        4 -> imageView.setImageResource(R.drawable.experience_lv4)
        5 -> imageView.setImageResource(R.drawable.experience_lv5)
        6 -> imageView.setImageResource(R.drawable.experience_lv6)
        7 -> imageView.setImageResource(R.drawable.experience_lv7)
        8 -> imageView.setImageResource(R.drawable.experience_lv8)
        9 -> imageView.setImageResource(R.drawable.experience_lv9)
        10 -> imageView.setImageResource(R.drawable.experience_lv10)
        11 -> imageView.setImageResource(R.drawable.experience_lv11)
        12 -> imageView.setImageResource(R.drawable.experience_lv12)
        13 -> imageView.setImageResource(R.drawable.experience_lv13)
        14 -> imageView.setImageResource(R.drawable.experience_lv14)
        15 -> imageView.setImageResource(R.drawable.experience_lv15)
        16 -> imageView.setImageResource(R.drawable.experience_lv16)
        17 -> imageView.setImageResource(R.drawable.experience_lv17)
        18 -> imageView.setImageResource(R.drawable.experience_lv18)
        19 -> imageView.setImageResource(R.drawable.experience_lv19)
        20 -> imageView.setImageResource(R.drawable.experience_lv20)
        21 -> imageView.setImageResource(R.drawable.experience_lv21)
        22 -> imageView.setImageResource(R.drawable.experience_lv22)
        23 -> imageView.setImageResource(R.drawable.experience_lv23)
        24 -> imageView.setImageResource(R.drawable.experience_lv24)
        25 -> imageView.setImageResource(R.drawable.experience_lv25)
    }
}

/**
 * When isActive is false, the image is always cleared, whatever the score.
 */
fun setRewardScoreIcon(isActive: Boolean, score: Int, imageView: ImageView) {
    val context = imageView.context
    if (isActive) {
        // Only 50, 100 and 200 have icons. An active score such as 150 matches nothing, so the
        // previous drawable stays in place.
        when (score) {
            50 -> imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_reward_score_50
                )
            )
            100 -> imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_reward_score_100
                )
            )
            200 -> imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_reward_score_200
                )
            )
        }
    } else
        imageView.setImageDrawable(null)
}
