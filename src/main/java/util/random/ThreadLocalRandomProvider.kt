package util.random

import bf.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {
    /**
     * Each calling thread gets its own generator, so threads never share one Random instance.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
