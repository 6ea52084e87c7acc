package date

object DateUtils {
    /** Splits a date such as "2019-07-15" or "2019.7" into its numbers: [2019, 7, 15], [2019, 7]. */
    @JvmStatic
    fun strToArray(str: String): IntArray =
        str.split('-', '.').filter { it.isNotBlank() }.map { it.trim().toInt() }.toIntArray()
}
