/*
 * A content-type function that returns null for every item.
 */
package com.zoho.zcaller.ui.composable

object NullContentTypeLambda : (Any?) -> Any? {

    override fun invoke(item: Any?): Nothing? = null
}
