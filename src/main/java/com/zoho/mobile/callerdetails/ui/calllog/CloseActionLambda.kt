/*
 * Closes the screen when invoked: it sets screen.dataLoaded to true, calls bindViews and then
 * finish, in that order, so bindViews already sees dataLoaded as true.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName", "UNUSED_VARIABLE")
class CloseActionLambda(
    private val screen: CallLogMultipleRecordsScreen
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val screen = this.screen

        val dataLoaded = CallLogMultipleRecordsScreen.DEFAULT_FLAG3

        screen.dataLoaded = true
        screen.bindViews()
        screen.finish()
    }
}
