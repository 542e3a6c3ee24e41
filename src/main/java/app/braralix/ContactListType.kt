package app.braralix

import app.callerid.SingleCallLogDetails

/**
 * Type token for deserializing a list of call log details with Gson.
 */
class ContactListType : m4.a_2<List<SingleCallLogDetails>>()
