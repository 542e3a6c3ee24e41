package com.zoho.mobile.callerdetails.settings

class ItemContentTypeFunction(private val items: List<Any?>) : (Int) -> Any? {

    // Every item shares the same content type
    override fun invoke(index: Int): Any? {
        // Read only so that an out-of-range index still throws.
        items[index]
        return null
    }
}
