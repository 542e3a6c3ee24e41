package app.mapping

/** Data handed to a mapper. */
class MappingInput(val data: Any?)
