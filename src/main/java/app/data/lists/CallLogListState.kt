/*
 * Holds the call log list as shared state through StateHolder.
 */
package app.data.lists

import app.callerid.SingleCallLogDetails
import app.data.StateHolder

class CallLogListState : StateHolder<List<SingleCallLogDetails>>()
