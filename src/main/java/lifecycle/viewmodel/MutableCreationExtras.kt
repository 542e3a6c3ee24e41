package lifecycle.viewmodel

/**
 * The implementation of [CreationExtras] that holds its own copy of the
 * extras.
 *
 * @constructor [MutableCreationExtras] copies [initialExtras] into internal
 * mutable map.
 */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
  /**
   * Creates an instance of [MutableCreationExtras] with no initial data
   * in it.
   */
  constructor() : this(CreationExtras.Empty)

  /**
   * Entries from initialExtras are added once here; the no-arg constructor starts from
   * CreationExtras.Empty.
   */
  init {
    extras.putAll(initialExtras.extras)
  }
}
