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
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Character.TYPE -> java.lang.Character::class.java
        java.lang.Byte.TYPE -> java.lang.Byte::class.java
        java.lang.Short.TYPE -> java.lang.Short::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        java.lang.Void.TYPE -> java.lang.Void::class.java
        else -> jClass
    } as Class<T>

/**
 * Returns a Kotlin [KClass] instance corresponding to the given Java [Class] instance.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.a(this) as KClass<T>
