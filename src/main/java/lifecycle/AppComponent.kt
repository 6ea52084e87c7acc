package lifecycle

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's shared threads: a background executor, an IO executor and the main-thread handler. */
class AppComponent {
    val executor: Executor = Executors.newFixedThreadPool(3)
    private val ioExecutor: Executor = Executors.newSingleThreadExecutor()
    val handler = Handler(Looper.getMainLooper())

    fun getIOExecutor(): Executor = ioExecutor
}
