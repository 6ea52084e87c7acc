/*
 * Models results as bare values rather than instances: a success is the raw value itself, and a
 * failure is a Failure wrapping its exception. The companion helpers sort any Any? by an
 * is-Failure check, so a success whose value is itself a Failure reads as a failure.
 */
package app.core.types

import java.io.Serializable

/**
 * 表示成功值或失败异常的结果。
 */
class OutcomeResult<out T> : Serializable {

    class Failure(@JvmField val exception: Throwable) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean =
            other is Failure && this.exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {

        @JvmStatic
        fun <T> success(value: T): Any? = value

        /**
         * 如果此结果为 [OutcomeResult.Failure]，则返回封闭的异常，否则返回 `null`。
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }

        /**
         * 如果此结果为 [OutcomeResult.Failure]，则返回 `true`
         */
        @JvmStatic
        fun isFailure(value: Any?): Boolean = value is Failure

        /**
         * 如果此结果不是一个 [OutcomeResult.Failure]，则返回 `true`
         */
        @JvmStatic
        fun isSuccess(value: Any?): Boolean = value !is Failure
    }
}
