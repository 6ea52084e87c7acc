package app.core.types

/**
 * Every constant must be mapped in the when of LazyImpls.createLazy.
 */
enum class LazyMode {
    /**
     * * 要锁定 [Lazy] 实例的初始化，请使用同步锁定来完成。
     * 如果初始化使用了线程安全的值，或者可以从多个线程访问该实例，则应使用本模式。 */
    SYNCHRONIZED,

    /**
     * * 要让 [Lazy] 实例同时从多个线程进行初始化，并取用第一个已初始化的值，请使用此模式。
     * 该模式可能有利于多线程环境下。 */
    PUBLICATION,

    /**
     * * 要让 [Lazy] 实例在时序上不安全，请使用此模式，在此模式下不会同步 [Lazy] 实例。
     * 当你确定该实例只会从一个线程进行初始化和访问时，请仅使用此模式。<br></br>
     * _小心使用，因为它会破坏初始化程序的线程安全。<br></br> */
    NONE
}
