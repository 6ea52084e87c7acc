package app.model2

/** A QQ group a route points at: its number and join key, given as "id,key". */
data class QqGroup(val id: String, val key: String) {
    companion object {
        /** "id,key"; without a comma the whole text is the key. */
        @JvmStatic
        fun parse(param: String?): QqGroup {
            val text = param.orEmpty()
            val comma = text.indexOf(',')
            return if (comma < 0) QqGroup("", text) else QqGroup(text.substring(0, comma), text.substring(comma + 1))
        }
    }
}
