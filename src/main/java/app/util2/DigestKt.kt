/*
 * Wraps java.security.MessageDigest for a named algorithm behind Digest, forwarding update and
 * digest calls directly.
 */
package app.util2

import java.security.MessageDigest

fun createDigest(algorithm: String) = object : Digest {

    private val messageDigest = MessageDigest.getInstance(algorithm)

    override fun digest(): ByteArray = messageDigest.digest()

    override fun update(input: ByteArray, offset: Int, len: Int) {
        messageDigest.update(input, offset, len)
    }

}
