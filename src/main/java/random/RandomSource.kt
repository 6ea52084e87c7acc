/*
 * Abstract int source; the companion Default forwards every nextInt call to a single instance
 * created once through RandomFactory.
 */
package random

import java.io.Serializable
import platform.RandomFactory

abstract class RandomSource {
    companion object Default : RandomSource(), Serializable {
        private val source: RandomSource = RandomFactory.instance.create()

        override fun nextInt(): Int = source.nextInt()
    }

    abstract fun nextInt(): Int
}
