/*
 * Holds the contact record list as shared state through StateHolder.
 */
package app.data.lists

import app.callerid.CallerRecordDetails
import app.data.StateHolder

class ContactListState : StateHolder<List<CallerRecordDetails>>()
