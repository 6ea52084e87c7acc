package platform

import random.RandomSource
import util.random.ThreadLocalRandomProvider

/** Makes the RandomSource the platform offers: on the JVM, ThreadLocalRandom's. */
open class RandomFactory {
    open fun create(): RandomSource = ThreadLocalRandomProvider()

    companion object {
        @JvmField
        val instance = RandomFactory()
    }
}
