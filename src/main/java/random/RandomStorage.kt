package random

import java.util.Random

/** One Random per thread. */
internal class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
