/*
 * Turns a seed string into a request id through Md5Utils.md5String.
 */
package downloader

import app.util.Md5Utils

object IdGenerator {
    @JvmStatic
    fun generateUniqueId(seed: String): String = Md5Utils.md5String(seed)
}
