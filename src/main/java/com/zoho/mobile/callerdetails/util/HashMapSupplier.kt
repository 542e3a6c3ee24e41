/*
 * Each invoke returns a new empty String-to-String HashMap, as a zero-argument function.
 */
package com.zoho.mobile.callerdetails.util

import kotlin.jvm.internal.Lambda

object HashMapSupplier : Lambda<HashMap<String, String>>(0), () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = hashMapOf()
}
