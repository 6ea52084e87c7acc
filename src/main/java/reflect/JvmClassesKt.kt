package reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Helpers for reflections.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.getJavaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Returns a Java [Class] instance corresponding to the given Kotlin [KClass] instance.
 * If the Kotlin class is primitive, the corresponding wrapper [Class] instance is returned.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.getJavaObjectType: Class<T>
    get() = when (val jClass = (this as ClassBasedDeclarationContainer).jClass) {
        // Each primitive TYPE maps to its wrapper class, and Void.TYPE maps to java.lang.Void. For
        // example, Int::class gives java.lang.Integer rather than int. Every non-primitive class
        // passes through unchanged.
        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        Char::class.javaPrimitiveType -> Char::class.javaObjectType
        Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
        Short::class.javaPrimitiveType -> Short::class.javaObjectType
        Int::class.javaPrimitiveType -> Int::class.javaObjectType
        Float::class.javaPrimitiveType -> Float::class.javaObjectType
        Long::class.javaPrimitiveType -> Long::class.javaObjectType
        Double::class.javaPrimitiveType -> Double::class.javaObjectType
        Void::class.javaPrimitiveType -> Void::class.javaObjectType
        else -> jClass
    } as Class<T>

/**
 * Returns a Kotlin [KClass] instance corresponding to the given Java [Class] instance.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
