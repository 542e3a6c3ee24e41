/*
 * Supplies a fresh, empty mutable string list on every invocation.
 */
package com.zoho.mobile.callerdetails.util

object EmptyStringListProvider: () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> = ArrayList()
}
