/*
 * Immutable width and height pair; equality compares both numbers.
 */
package com.gh.zqzs.data

data class GlideSize(val width: Int, val height: Int)
