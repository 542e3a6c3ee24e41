/*
 * Pairs a model class with the callback ViewModelFactory invokes.
 */
package lifecycle.viewmodel

import callbacks.ValueChangeCallback
import reflect.ModelKClass

class ViewModelInitializer(
  val modelClass: ModelKClass,
  val initializer: ValueChangeCallback,
)
