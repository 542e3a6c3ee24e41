package callermodel

/** A CRM record that matched a call: its module, id and name. */
class CallRecord(val module: String?, val recordId: String?, val name: String?)
