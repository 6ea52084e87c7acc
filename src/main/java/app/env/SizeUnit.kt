/*
 * Binary size units, each holding its byte multiplier. Every toX function first turns the value
 * into bytes and then divides by the target scale. convert on a target unit hands off to the
 * source unit's matching toX. parseBytes splits text into a numeric part and a unit suffix, and
 * parseUnit matches that suffix.
 */
package app.env

/**
 * 文件容量单位
 */
enum class SizeUnit(private val scale: Long) {
    /**
     * 代表字节
     */
    BYTE(1) {
        // Turns d, given in sourceUnit, into this unit. For example, KB.convert(2048.0, BYTE) =
        // BYTE.toKB(2048.0) = 2.0.
        override fun convert(d: Double, sourceUnit: SizeUnit): Double = sourceUnit.toBytes(d)
    },

    /**
     * 代表千字节(1024 Bytes)
     */
    KB(1024L) {
        override fun convert(d: Double, sourceUnit: SizeUnit): Double = sourceUnit.toKB(d)
    },

    /**
     * 代表兆字节(1024 * 1024 Bytes)
     */
    MB(1024L * 1024) {
        override fun convert(d: Double, sourceUnit: SizeUnit): Double = sourceUnit.toMB(d)
    },

    /**
     * 代表吉字节(1024 * 1024 * 1024 Bytes)
     */
    GB(1024L * 1024 * 1024) {
        override fun convert(d: Double, sourceUnit: SizeUnit): Double = sourceUnit.toGB(d)
    },

    /**
     * 代表太字节(1024 * 1024 * 1024 * 1024 Bytes)
     */
    TB(1024L * 1024 * 1024 * 1024) {
        override fun convert(d: Double, sourceUnit: SizeUnit): Double = sourceUnit.toTB(d)
    };

    abstract fun convert(d: Double, sourceUnit: SizeUnit): Double

    /**
     * Long multiplication wraps silently past the Long range. With the TB scale (2^40), that
     * happens above 2^23 TB.
     */
    fun toBytes(l: Long): Long = l * scale

    fun toBytes(d: Double): Double = d * scale

    fun toKB(l: Long): Double = toBytes(l) / 1024.0

    fun toKB(d: Double): Double = toBytes(d) / 1024.0

    fun toMB(l: Long): Double = toBytes(l) / (1024.0 * 1024)

    fun toMB(d: Double): Double = toBytes(d) / (1024.0 * 1024)

    fun toGB(l: Long): Double = toBytes(l) / (1024.0 * 1024 * 1024)

    fun toGB(d: Double): Double = toBytes(d) / (1024.0 * 1024 * 1024)

    fun toTB(l: Long): Double = toBytes(l) / (1024.0 * 1024 * 1024 * 1024)

    fun toTB(d: Double): Double = toBytes(d) / (1024.0 * 1024 * 1024 * 1024)

    companion object {
        /**
         * 把 "10.5MB" 这类文本解析为字节数, 无法识别单位时使用 defaultUnit
         */
        fun parseBytes(text: String, defaultUnit: SizeUnit): Double {
            val charList = text.toCharArray().toList()

            // This is the index of the first digit, or -1. A leading '.' or '-' is skipped, so
            // ".5MB" reads as 5 MB and "-3KB" as 3 KB.
            val numStart: Int = run {
                charList.forEachIndexed { index, char ->
                    if (char in ('0'..'9')) {
                        return@run index
                    }
                }
                -1
            }
            // 数字部分之后第一个既不是数字也不是小数点的位置
            val numEnd = if (numStart >= 0) {
                run {
                    // Example "10.5 MB": numStart is 0 and numEnd is 4 (the space), so the number
                    // is "10.5" and the unit text is " MB".
                    charList.forEachIndexed { index, char ->
                        if (index >= numStart && char !in ('0'..'9') && char != '.') {
                            return@run index
                        }
                    }
                    -1
                }
            } else {
                -1
            }

            val sizeNum = if (numStart < 0) {
                0.0
            } else {
                val numStr = if (numEnd >= 0) {
                    charList.subList(numStart, numEnd).joinToString("")
                } else {
                    charList.subList(numStart, charList.size).joinToString("")
                }
                // Text with more than one dot, such as "1.2.3", fails to parse and becomes 0.0.
                numStr.toDoubleOrNull() ?: 0.0
            }

            // When the digits run to the end of the text, or there are none, defaultUnit applies.
            // Text without digits always gives 0 bytes. "10.5 MB" gives 10.5 × 1048576 =
            // 11010048.0.
            val sizeUnit = if (numEnd >= 0) parseUnit(text.substring(numEnd)) ?: defaultUnit else defaultUnit

            return sizeUnit.toBytes(sizeNum)
        }

        fun parseUnit(unit: String): SizeUnit? {
            val u = unit.replace(" ", "").trim()
            if (u.isBlank()) {
                return null
            }
            // Matching ignores case and accepts the full name or its first letter. "mb" and "m"
            // both give MB, and "b" gives BYTE. Suffixes such as "KiB" or "MB/s" match nothing and
            // return null.
            return values().find { u.equals(it.name, true) || u.equals(it.name.take(1), true) }
        }
    }
}
