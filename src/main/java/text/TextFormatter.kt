package text

/** Plain-text previews of rich content: runs of whitespace and line breaks become one space. */
object TextFormatter {
    fun format(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}
