package app.api.model

/**
 * The organisation choice's screens name an organisation this way; it is the same [Organisation]
 * that the organisations answer maps.
 */
typealias AppConfig = Organisation
