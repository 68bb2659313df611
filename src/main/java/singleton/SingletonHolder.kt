/*
 * Subclasses return a constructor reference from creator(). The lazy delegate calls it once,
 * synchronized by default, and all three getters return that same object.
 */
package singleton

import kotlin.reflect.KFunction

/**
 * The base of a class's companion that holds its one instance, made on first use by creator();
 * callers reach it as instance, getInstance(), getCreator() or getFactory().
 */
abstract class SingletonHolder<T : Any> {
    abstract fun creator(): KFunction<T>

    /** A constructor reference is also a () -> T, which makes the instance without kotlin-reflect. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("instance")
    val instance: T by lazy { (creator() as () -> T)() }

    /**
     * The property's getter is named instance on the JVM, so it does not clash with this
     * function's name getInstance.
     */
    fun getInstance(): T = instance

    fun getCreator(): T = instance

    fun getFactory(): T = instance
}
