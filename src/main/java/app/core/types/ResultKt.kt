package app.core.types

/**
 * 返回包含指定异常的 [OutcomeResult.Failure] 实例。
 */
inline fun failure(exception: Throwable): Any =
    OutcomeResult.Failure(exception)
