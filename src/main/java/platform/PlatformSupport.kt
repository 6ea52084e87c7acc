package platform

/**
 * What the running platform offers beyond the common library; the JVM's Throwable has addSuppressed.
 */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    companion object {
        @JvmField
        val IMPLEMENTATION = PlatformSupport()
    }
}
