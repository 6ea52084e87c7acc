package navigation

/** A fragment that handles the back key itself: returns true when it consumed the press. */
interface BackHandler {
    fun onBackPressed(): Boolean
}
