/*
 * Gives every item the same left, top, right and bottom offsets, with options to space only the
 * first item, or to zero out the first or last item.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private var firstOnly: Boolean = false,
        private var noFirstSpacing: Boolean = false,
        private var noLastSpacing: Boolean = false,
        private var left: Int = 0,
        private var top: Int = 0,
        private var right: Int = 0,
        private var bottom: Int = 0
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        when {
            // With firstOnly set, every item other than the first keeps the rect as received.
            firstOnly -> if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(left, top, right, bottom)
            }

            parent.getChildAdapterPosition(view) == 0 && noFirstSpacing -> outRect.set(0, 0, 0, 0)
            // Reading itemCount needs the adapter to be set.
            parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && noLastSpacing -> outRect.set(0, 0, 0, 0)
            else -> outRect.set(left, top, right, bottom)
        }
    }
}
