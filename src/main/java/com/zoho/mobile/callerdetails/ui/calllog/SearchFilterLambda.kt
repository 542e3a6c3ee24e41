/*
 * Filters the records by a search query and publishes the result. Each record whose phoneNumber
 * passes o_2.M against the query, with true as the third argument, is copied in list order into a
 * new list, and that list then replaces the value held in filteredRecordDetails.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.q0_2

import app.callerid.SingleCallLogDetails
import kotlin.jvm.internal.Lambda

import java.util.ArrayList

@Suppress("LocalVariableName")
class SearchFilterLambda(
    private val filteredRecordDetails: q0_2<Any?>,
    private val callRecordDetails: List<SingleCallLogDetails>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(query: String) {
        val filteredRecordDetails = this.filteredRecordDetails
        val callRecordDetails = this.callRecordDetails

        // Keep the records whose phone number matches the query, ignoring case
        val records = callRecordDetails as Iterable<*>
        // A fresh list is built on each call, so the earlier value is replaced rather than changed
        // in place, and a query with no matches stores an empty list.
        val matches = ArrayList<Any?>()
        val iterator = records.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            // The cast requires every element to be a SingleCallLogDetails; any other element
            // throws ClassCastException.
            if (kotlin.text.o_2.M((element as SingleCallLogDetails).recordDetails.phoneNumber, query, true)) {
                matches.add(element)
            }
        }
        filteredRecordDetails.setValue(matches)
    }
}
