package app.photo

/** Holds one value for its reader: an image source's URL, or a master key's alias. */
open class ValueHolder(@JvmField val value: Any?)
