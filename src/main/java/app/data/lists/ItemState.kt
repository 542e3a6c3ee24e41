/*
 * Holds a single successful call's details as state through StateHolder.
 */
package app.data.lists

import app.callerid.SuccessCallDetails
import app.data.StateHolder

class ItemState : StateHolder<SuccessCallDetails>()
