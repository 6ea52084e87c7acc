/*
 * Something that is dragged by deltas, may refuse dragging, and exposes its position.
 */
package gesture

interface DragTarget {
    fun drag(dx: Float, dy: Float)
    fun canDrag(): Boolean
    val x: Float
    val y: Float
}
