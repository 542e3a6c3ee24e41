package app.callerid

/**
 * An app that places calls or sends messages, as the phone-number settings list them in the
 * user's order; key (the app's package name) tells the rows apart while they are dragged.
 */
class MessagingApp(val key: String)
