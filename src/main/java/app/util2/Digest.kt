package app.util2

/** A message digest fed in chunks. */
interface Digest {
    fun update(input: ByteArray, offset: Int, len: Int)

    fun digest(): ByteArray
}
