/*
 * Walks a view tree depth first, in child order, to list its TextViews and their texts (all, or
 * only the shown ones) and to find the first shown view that passes a test.
 */
package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** What a screen's view tree holds, walked depth first from [view] itself. */
object Screens {
    fun textViews(view: View?): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(view: View?): List<String> = textViews(view).map { it.text.toString() }

    fun shownTexts(view: View?): List<String> = textViews(view).filter { it.isShown }.map { it.text.toString() }

    fun findShown(view: View?, test: (View) -> Boolean): View? {
        if (view == null) return null
        if (view.isShown && test(view)) return view
        // A hidden group is still walked, but isShown is false for every view below it, so nothing
        // under it matches.
        if (view is ViewGroup) for (i in 0 until view.childCount) findShown(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
