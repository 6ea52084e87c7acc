package app.core.types

/**
 * 表示延迟初始化值的 [Lazy] 实例。
 *
 * 通过 [lazyDefault] 创建的实例使用 [LazyMode.SYNCHRONIZED] 模式保证线程安全。
 * 如果同步既不必要也不重要，可以通过 [lazy] 使用 [LazyMode.PUBLICATION]
 * 和 [LazyMode.NONE] 模式之一。
 *
 * @param T 延迟值的类型。
 */
interface Lazy<out T> {
    /**
     * 获取延迟初始化的值。
     * 第一次调用此属性时，将调用初始化函数并保存结果。之后调用此属性时，将返回已保存的值。
     */
    val value: T

}
