package storage

/** Bytes held in blocks; offsets()[i] is the number of bytes up to the end of block i. */
class FloatIconInfo(private val blocks: Array<ByteArray>) {
    private val offsets = IntArray(blocks.size).also { out ->
        var total = 0
        blocks.forEachIndexed { i, block -> total += block.size; out[i] = total }
    }

    fun offsets(): IntArray = offsets

    fun blocks(): Array<ByteArray> = blocks
}
