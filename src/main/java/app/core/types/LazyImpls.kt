/*
 * Maps a LazyMode to its Lazy implementation, SYNCHRONIZED to SynchronizedLazy, PUBLICATION to
 * PublicationLazy and NONE to UnsafeLazy; createSynchronizedLazy skips the mode.
 */
package app.core.types

import app.core.function.Supplier

internal object LazyImpls {
    fun <T> createLazy(mode: LazyMode, initializer: Supplier<out T>): Lazy<T> =
        when (mode) {
            LazyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
            LazyMode.PUBLICATION -> PublicationLazy(initializer)
            LazyMode.NONE -> UnsafeLazy(initializer)
        }

    fun <T> createSynchronizedLazy(initializer: Supplier<out T>): Lazy<T> =
        SynchronizedLazy(initializer)
}
