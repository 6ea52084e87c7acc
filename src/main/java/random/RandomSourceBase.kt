package random

import java.util.Random

/** A RandomSource drawing from the java.util.Random that getRandom() supplies. */
abstract class RandomSourceBase : RandomSource() {
    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()
}
