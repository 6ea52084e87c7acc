/*
 * Receives touch phases: down and move carry the event, and move also carries deltas.
 */
package gesture

import android.view.MotionEvent

interface TouchListener {
    fun onDown(event: MotionEvent)
    fun onUp()
    fun onMove(event: MotionEvent, dx: Float, dy: Float)
    fun onCancel()
}
