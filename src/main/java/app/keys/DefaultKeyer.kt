package app.keys

/** The keyer that KeyerFactory implementations hand out when nothing else is configured. */
class DefaultKeyer
