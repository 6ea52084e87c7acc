/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread gets its own generator with no
 * shared locking.
 */
package util.random

import random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomSourceBase() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
