/*
 * Passes objects through a Bundle without serializing them: putData keeps the value in a
 * process-wide map and writes only a generated key, and takeData reads that entry once and then
 * removes it.
 */
package app.util

import android.os.Bundle

private val store = mutableMapOf<String, Any>()

fun <T> Bundle.takeData(key: String, clazz: Class<T>): T? {
    val value = get(key)
    val keyInStore = when {
        value is String -> value
        else -> null
    } ?: return null

    if (keyInStore.isBlank()) return null

    @Suppress("UNCHECKED_CAST")
    val data = store[keyInStore] as? T
    store.remove(keyInStore)
    return data
}

fun <T> Bundle.putData(key: String, data: T?) {
    if (data == null) return
    if (data is String && data.isBlank()) return

    val uniqueId = System.nanoTime().toString() + ".data"
    store[uniqueId] = data
    putString(key, uniqueId)
}
