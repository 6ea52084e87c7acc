package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's shared executors: one disk thread, a pool for other work, and the main thread. */
class AppExecutors private constructor() {
    private val diskIO: Executor = Executors.newSingleThreadExecutor { Thread(it, "disk-io").apply { isDaemon = true } }
    private val executor: Executor = Executors.newCachedThreadPool { Thread(it, "app-work").apply { isDaemon = true } }
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    fun diskIO() = diskIO

    fun getExecutor() = executor

    fun mainThread() = mainThread

    companion object {
        @JvmField
        val instance = AppExecutors()

        @JvmStatic
        fun getInstance() = instance
    }
}
