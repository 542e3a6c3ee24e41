/*
 * Adapts a Kotlin (Any?) -> Boolean function to java.util.function.Predicate by delegating test to
 * it.
 */
package com.zoho.accounts.zohoaccounts

import java.util.function.Predicate

// Predicate<Any?> adapter wrapping invoke(Any?)
class PredicateAdapter(val fn: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = fn(t)
}
