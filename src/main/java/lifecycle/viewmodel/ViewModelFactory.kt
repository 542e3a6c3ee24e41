package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2
import jvm.ClassMappings

/**
 * [j0_2] that creates a [ViewModel] with the first [ViewModelInitializer]
 * whose model class matches the requested one.
 *
 * @param [initializers] set of [ViewModelInitializer]s for the factory.
 */
class ViewModelFactory(vararg initializers: ViewModelInitializer) : j0_2 {

  private val initializers: Array<out ViewModelInitializer> = initializers

  /**
   * First matching initializer wins. If none matches, or the match returns null,
   * IllegalArgumentException is thrown.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> c(modelClass: Class<T>, extras: MutableCreationExtras): T {
    // Initializers hold Kotlin classes, so the Java class is mapped before comparing.
    val kotlinClass = ClassMappings.getKotlinClass(modelClass)
    // Look for ViewModelInitializer that matches the modelClass passed as a parameter
    return initializers.firstOrNull { it.modelClass == kotlinClass }?.initializer
      ?.invoke(extras) as T?
      ?: throw IllegalArgumentException("No initializer set for given class " +
          "${kotlinClass.qualifiedName}")
  }
}
