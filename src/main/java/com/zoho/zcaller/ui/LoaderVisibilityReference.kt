/*
 * Adapts an OrgSelectionActivity receiver into a one-argument function that forwards a Boolean to
 * its loaderVisibility method and returns Unit.
 */
package com.zoho.zcaller.ui

import kotlin.jvm.internal.l_2

// Bound reference to OrgSelectionActivity.loaderVisibility
class LoaderVisibilityReference(o: Any?) : l_2(1, o, OrgSelectionActivity::class.java, "loaderVisibility", "loaderVisibility(Z)V", 0), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // A non-Boolean argument fails this cast with ClassCastException.
        invoke(o as Boolean)
        return Unit
    }

    fun invoke(z: Boolean) {
        (receiver as OrgSelectionActivity).loaderVisibility(z)
    }
}
