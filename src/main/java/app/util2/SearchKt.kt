/*
 * Locates which block a position falls into by binary search over the ascending offsets() array of
 * a FloatIconInfo.
 */
package app.util2

import storage.FloatIconInfo

internal fun binarySearch(array: IntArray, value: Int,
                          start: Int, end: Int): Int {
    var from = start
    var to = end - 1
    while (from <= to) {
        val mid = from + to ushr 1
        val midVal = array[mid]

        if (midVal < value) {
            from = mid + 1
        } else if (midVal > value) {
            to = mid - 1
        } else {
            return mid
        }
    }
    // For example, searching 5 in [0, 3, 7] ends with from = 2 and returns -3.
    return -(from + 1)
}

/**
 * The search covers only the first blocks().size entries of offsets(), which must be sorted
 * ascending; e.g. index 4 with offsets [0, 3, 7] gives 2.
 */
internal fun FloatIconInfo.segmentOf(index: Int): Int {
    //在 offsets() 中查找 index + 1，找不到时取插入点
    return binarySearch(offsets(), index + 1, 0, blocks().size).let {
        if (it < 0) {
            //binarySearch的返回值实际是插入点的负数取反
            it.inv()
        } else {
            it
        }
    }
}
