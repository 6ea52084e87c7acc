/*
 * Holds an action name, a list of strings and an id defaulting to 0.
 */
package com.gh.zqzs.data

data class LogCache(val id: Long = 0, val action: String, val kv: List<String>)
