package app.core.types

import java.io.Serializable

/**
 * 表示两个值的 Pair。
 *
 * @param A 第一个值的类型。
 * @param B 第二个值的类型。
 * @property first [PairValue] 的第一个值。
 * @property second [PairValue] 的第二个值。
 */
data class PairValue<out A, out B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * 返回此对象的字符串表示：(first, second)。
     */
    override fun toString(): String = "($first, $second)"
}
