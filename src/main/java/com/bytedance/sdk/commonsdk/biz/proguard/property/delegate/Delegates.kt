package com.bytedance.sdk.commonsdk.biz.proguard.property.delegate

import kotlin.reflect.KProperty

object Delegates {
    /**
     * Return a new property delegate for variable that ensures it to be assigned before usage.
     *
     * Example:
     * ```
     * class MyDemo {
     *      var string: String by notNull()
     * }
     *
     * fun printString(obj: MyDemo) {
     *      println(obj.string) // error: should be initialized before get
     * }
     * ```
     */
    public fun <T : Any> notNull(): ReadWriteDelegate<Any?, T> {
        // Each call returns a new holder, so every property keeps its own unset state.
        return NotNullVar()
    }

    /**
     * Return an delegate property which do the after-change [onChange] when value set.
     *
     * Example:
     * ```
     * class User {
     *     var name: String by Delegates.observable("<no name>") { prop, old, new ->
     *          println("$old -> $new")
     *     }
     * }
     *
     * fun main() {
     *     val user = User()
     *     user.name = "first"
     *     user.name = "second"
     * }
     * ```
     * @return observable property delegate.
     */
    public inline fun <T> observable(
        initialValue: T,
        crossinline onChange: (prop: KProperty<*>, oldValue: T, newValue: T) -> Unit
    ): ReadWriteDelegate<Any?, T> {
        // The inlined lambda is wrapped into a stored function value; crossinline forbids
        // non-local returns from it.
        return ObservableDelegate(initialValue) { prop, oldValue, newValue -> onChange(prop, oldValue, newValue) }
    }

    /**
     * Return an delegate property which do the before-change [onChange] when value set, loses the change when [onChange] returns false.
     *
     * Example:
     * ```
     * class User {
     *     var maxCount: Int by Delegates.vetoable(0) { _, old, new ->
     *          if (new < old) false else true
     *     }
     * }
     *
     * fun main() {
     *     val user = User()
     *     user.maxCount = 1
     *     user.maxCount = -1
     *     println(user.maxCount) // 1
     * }
     * ```
     * @return vetoable property delegate.
     */
    public inline fun <T> vetoable(
        initialValue: T,
        crossinline onChange: (prop: KProperty<*>, oldValue: T, newValue: T) -> Boolean
    ): ReadWriteDelegate<Any?, T> {
        // The onChange result decides whether the assignment is kept.
        return VetoableDelegate(initialValue) { prop, oldValue, newValue -> onChange(prop, oldValue, newValue) }
    }

    /**
     * onChange runs after the new value is stored and receives both the old and the new value.
     */
    public class ObservableDelegate<T>(initialValue: T, public val onChange: (KProperty<*>, T, T) -> Unit) : ObservableProperty<T>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            onChange(property, oldValue, newValue)
        }
    }

    /**
     * When onChange returns false, the assignment is dropped and the old value stays.
     */
    public class VetoableDelegate<T>(initialValue: T, public val onChange: (KProperty<*>, T, T) -> Boolean) : ObservableProperty<T>(initialValue) {

        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
            return onChange(property, oldValue, newValue)
        }
    }
}
