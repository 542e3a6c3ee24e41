package automation

/** The element ids of the caller-ID settings are declared as subclasses under this name. */
typealias CallLogHelper = UiAutoElement
