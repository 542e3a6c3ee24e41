package app.registry

/** A registry of the given kind. */
class Registry(val kind: Int)
