/*
 * Scrolls a RecyclerView smoothly towards its last item when the observed Lifecycle resumes, and
 * stops it on pause. setLifeCycleOwner moves the one observer from any earlier lifecycle to the
 * new one.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

/** A row that scrolls slowly towards its end on its own while its lifecycle is resumed. */
class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var lifecycle: Lifecycle? = null
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumeScrolling()
            Lifecycle.Event.ON_PAUSE -> stopScroll()
            else -> {}
        }
    }

    /**
     * Adding the observer to a lifecycle that is already resumed dispatches ON_RESUME to it at
     * once, so scrolling can start here.
     */
    fun setLifeCycleOwner(lifecycle: Lifecycle) {
        this.lifecycle?.removeObserver(observer)
        this.lifecycle = lifecycle
        lifecycle.addObserver(observer)
    }

    fun resumeScrolling() {
        val count = adapter?.itemCount ?: 0
        // With 10 items this scrolls to position 9; a missing or empty adapter is left alone.
        if (count > 0) smoothScrollToPosition(count - 1)
    }
}
