/*
 * Creates a view model by reflection and turns each reflection failure into a RuntimeException
 * that keeps it as the cause.
 */
package creation

import androidx.lifecycle.ViewModel

/** Builds a view model through its no-argument constructor, as lifecycle's default factory does. */
object ViewModelInstantiator {

    fun <T : ViewModel> newInstance(modelClass: Class<T>): T {
        try {
            // A class with no no-argument constructor gives NoSuchMethodException, a private
            // constructor gives IllegalAccessException, and an abstract class gives
            // InstantiationException.
            return modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
