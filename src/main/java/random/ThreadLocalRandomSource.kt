package random

import java.util.Random

internal class ThreadLocalRandomSource : RandomSourceBase() {

    /** Storage that supplies the [Random] instances. */
    private val implStorage: RandomStorage = RandomStorage()

    /**
     * Each call asks implStorage for a Random instead of holding one in this class.
     */
    override fun getRandom(): Random = implStorage.get()
}
