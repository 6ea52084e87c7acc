package app.core.types

import app.core.function.Supplier

/**
 * 创建一个新的 [Lazy] 实例，该实例使用指定的初始化程序函数 [initializer] 和指定的线程安全性模式。
 *
 * 如果操作的线程安全不重要，也可以提供 [LazyMode.NONE] 模式，
 * 此时将不会对 [Lazy] 实例线程安全同步。这样，如果从不同线程使用该实例，则必须自行确保正确的行为。
 *
 * @param initializer 创建惰性值的初始化程序函数。
 * @param mode 一个 [LazyMode]，它指定该 [Lazy] 实例的操作锁定方式。
 *
 * 如果指定值为 LazyMode.SYNCHRONIZED，则初始化函数将在访问 [Lazy] 实例的第一个线程上执行，其他线程使用一个锁来确保 [Lazy] 实例只初始化一次。
 *
 * 如果指定值为 LazyMode.PUBLICATION，初始化函数可以在多个线程上同时执行，但只有第一个返回值才会作为值公开。
 *
 * 如果初始化程序抛出异常，访问该实例的相应线程将再次执行初始化。
 */
fun <T> lazy(mode: LazyMode, initializer: Supplier<out T>): Lazy<T> =
    LazyImpls.createLazy(mode, initializer)

/**
 * 创建一个新的 [Lazy] 实例，该实例使用指定的初始化函数 [initializer] 和默认的线程安全模式 [LazyMode.SYNCHRONIZED]。
 *
 * 如果不需要在多个线程上使用 [Lazy] 实例，请将 [LazyMode.NONE] 传递给 [lazy(LazyMode) 函数][lazy]，
 * 这样就不会产生线程同步开销。
 *
 * @param initializer 创建惰性值的初始化程序函数。
 */
fun <T> lazyDefault(initializer: Supplier<out T>): Lazy<T> =
    LazyImpls.createSynchronizedLazy(initializer)
