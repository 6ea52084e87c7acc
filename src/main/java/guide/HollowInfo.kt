package guide

import android.view.View

/** One step of a HollowView guide: the view left uncovered, and the picture shown beside it. */
class HollowInfo(val targetView: View) {
    var iconResId: Int = 0
    var step: Int = 0
}
