package app.api.model

/** The base of the CRM API's response envelopes (V5, list and X forms) that Gson maps. */
open class CrmData
